package com.solvezo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws the home map when a "userPosChange" broadcast arrives. Other actions are ignored.
 */
final class UserPosChangeReceiver extends BroadcastReceiver {
	private HomeActivity activity;
	
	UserPosChangeReceiver(HomeActivity paramHomeActivity) {
		this.activity = paramHomeActivity;
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		if (paramIntent.getAction().equals("userPosChange")) {
			this.activity.mapView.draw();
		}
	}
}
