/*
 * Runs the activity's leftClickListener when one is set; otherwise finishes the activity with a
 * slide-right exit.
 */
package com.solvezo.ui.base;

import android.view.View;

final class HeaderLeftClickListener implements View.OnClickListener {

    private HeaderBarActivity activity;

    HeaderLeftClickListener(HeaderBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.leftClickListener != null) {
            activity.leftClickListener.onClick(v);
        } else {
            activity.finish();
            // overridePendingTransition must follow finish for the animation to apply to this
            // exit.
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
