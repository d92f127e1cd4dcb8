/*
 * Handles a tap on a reminder row's time area. It flips that row's time-picker and drag-image
 * flags together, then redraws the list.
 */
package com.solvezo.adapter;

import android.view.View;

import com.solvezo.model.Channel;

final class ToggleDayClickListener implements View.OnClickListener {

    private RemindAdapter adapter;
    private final Channel channel;
    private final int index;

    ToggleDayClickListener(RemindAdapter adapter, Channel channel, int index) {
        this.adapter = adapter;
        this.channel = channel;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Setting selectedChannel first ensures that refreshIfSelected actually redraws.
        adapter.selectedChannel = channel;
        adapter.timeVisible[index] = !adapter.timeVisible[index];
        adapter.dragSelected[index] = !adapter.dragSelected[index];
        adapter.refreshIfSelected();
    }
}
