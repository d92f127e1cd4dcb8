/*
 * Click listener that RemindAdapter binds to each reminder row's channel container; it holds that
 * adapter.
 */
package com.solvezo.adapter;

import android.view.View;

final class ChannelRowClickListener implements View.OnClickListener {

    private RemindAdapter adapter;

    ChannelRowClickListener(RemindAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
    }
}
