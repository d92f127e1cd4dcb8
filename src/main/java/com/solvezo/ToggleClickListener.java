package com.solvezo;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {

	private HomeActivity activity;

	ToggleClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		// While firstRun is set, taps pause and resume the map instead of toggling.
		if (!LKApplication.firstRun) {
			activity.toggleTrend();
		} else {
			activity.mapView.pause();
			activity.mapView.resume();
		}
	}
}
