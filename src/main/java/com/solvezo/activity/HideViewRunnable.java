/*
 * Runnable for the add-road screen that, when run, hides the screen's popup container with GONE,
 * so the container also takes no layout space.
 */
package com.solvezo.activity;

import android.view.View;

public final class HideViewRunnable implements Runnable {
	
	public HideViewRunnable(AddWorkRoadActivity activity) {
		this.activity = activity;
		this.state = 0;
	}

	private int state;
	final AddWorkRoadActivity activity;
	long startTime;
	long endTime;
	
	@Override
	public final void run() {
		this.activity.popupContainer.setVisibility(View.GONE);
	}

}
