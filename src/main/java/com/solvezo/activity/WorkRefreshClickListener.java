/*
 * The work screen's refresh button does not reload anything here; it calls finishWithAlert on the
 * screen.
 */
package com.solvezo.activity;

import android.view.View;

final class WorkRefreshClickListener implements View.OnClickListener {

	private WorkActivity activity;
	
	WorkRefreshClickListener(WorkActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		this.activity.finishWithAlert();
	}
}
