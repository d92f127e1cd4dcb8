package com.solvezo.activity;

import android.view.View;

/**
 * Leaves the push screen through PushActivity.exitPage.
 */
final class PushClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        activity.exitPage();
    }

    private PushActivity activity;

    PushClickListener(PushActivity activity) {
        this.activity = activity;
    }
}
