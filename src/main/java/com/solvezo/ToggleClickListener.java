package com.solvezo;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {

	private HomeActivity activity;

	ToggleClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// While firstRun is set, taps center the map on the user position; otherwise they offer the switch.
		if (!LKApplication.firstRun) {
			HomeActivity.showSwitchCityDialog(activity);
		} else {
			activity.mapView.requestCenter();
			activity.mapView.draw();
		}
	}
}
