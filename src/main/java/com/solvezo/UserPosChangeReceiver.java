/*
 * Redraws the home activity's map whenever it receives an intent whose action is "userPosChange";
 * other actions are ignored.
 */
package com.solvezo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserPosChangeReceiver extends BroadcastReceiver {
	private HomeActivity activity;
	
	UserPosChangeReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("userPosChange")) {
			this.activity.mapView.draw();
		}
	}
}
