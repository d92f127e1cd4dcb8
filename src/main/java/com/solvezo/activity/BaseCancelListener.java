/*
 * When a dialog on a base screen is cancelled, this cancels the screen's current task, passing
 * true; nothing happens when no task is set.
 */
package com.solvezo.activity;

import android.content.DialogInterface;

final class BaseCancelListener implements DialogInterface.OnCancelListener {
	
	private BaseActivity activity;
	
	BaseCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

    public final void onCancel(DialogInterface dialog) {
        if (this.activity.currentTask != null)
        	this.activity.currentTask.cancel(true);
    }
}
