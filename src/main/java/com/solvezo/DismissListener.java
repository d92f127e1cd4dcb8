/*
 * Dialog button handler that cancels its dialog, whichever button was pressed.
 */
package com.solvezo;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	private HomeActivity activity;

	DismissListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
