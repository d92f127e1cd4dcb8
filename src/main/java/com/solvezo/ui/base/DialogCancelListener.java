/*
 * Cancels the activity's task when the user cancels dialog 0; task must be assigned before that
 * dialog shows.
 */
package com.solvezo.ui.base;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    private BaseActivity activity;

    DialogCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        activity.task.cancel(true);
    }
}
