/*
 * Receiver for the live screen that maps two broadcast actions onto its vmsScreen view. The
 * refresh action renders the image again, the no-vms action hides it, and any other action is
 * ignored.
 */
package com.solvezo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvezo.VmsDrawer;

final class LiveBroadcastReceiver extends BroadcastReceiver {

	private LiveActivity activity;

	LiveBroadcastReceiver(LiveActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(VmsDrawer.refreshVmsAction)) {
			this.activity.vmsScreen.renderImage();
		} else if (intent.getAction().equals(VmsDrawer.noVmsAction)) {
			this.activity.vmsScreen.hideImage();
		}
	}

}
