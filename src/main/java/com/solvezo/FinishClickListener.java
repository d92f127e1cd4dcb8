/*
 * Dialog button handler that finishes the HomeActivity it was built with, whichever button was
 * pressed.
 */
package com.solvezo;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
	private HomeActivity activity;

	FinishClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface confirmDialog, int which) {
		activity.finish();
	}
}
