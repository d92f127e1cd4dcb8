/*
 * Dialog button handler that opens the system location-source settings screen from the
 * HomeActivity it holds, whichever button was pressed.
 */
package com.solvezo;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class LocationSettingsListener implements DialogInterface.OnClickListener {

	private HomeActivity activity;

	LocationSettingsListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 打开定位设置
		Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		activity.startActivity(settingsIntent);
	}
}
