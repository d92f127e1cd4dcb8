/*
 * Runs the activity's rightClickListener, read at click time, when one is set. Without one, the
 * click only writes a debug log line naming the class.
 */
package com.solvezo.ui.base;

import android.view.View;

import com.solvezo.util.Logger;

final class HeaderRightClickListener implements View.OnClickListener {

    private HeaderBarActivity activity;

    HeaderRightClickListener(HeaderBarActivity activity) {
        this.activity = activity;
    }

    /**
     * 
     * @see android.view.View.OnClickListener#onClick(
     *         android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        if (activity.rightClickListener != null) {
            activity.rightClickListener.onClick(v);
        } else {
            Logger.debug(HeaderBarActivity.class + "in OnRightBtnClick");
        }
    }
}
