/*
 * Reacts to broadcasts for HomeActivity. With a network it logs in if needed, queues a city lookup
 * when autoLocate is off, restarts the timer and shows a loading hint; otherwise it shows a hint
 * to tap here for settings.
 */
package com.solvezo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvezo.common.NetworkUtil;

final class NetworkReceiver extends BroadcastReceiver {

	private HomeActivity activity;

	NetworkReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Nothing is done once the activity is finishing.
		if (activity.isFinishing()) {
			return;
		}

		if (NetworkUtil.isNetworkAvailable()) {
			activity.loginIfNeeded();

			if (!activity.autoLocate) {
				activity.handler.post(new ReloadRunnable(activity));
			}

			activity.startTimer();

			if (activity.weatherView != null)
				activity.weatherView.setHint("正在加载数据...");

		} else {
			if (activity.weatherView != null)
				activity.weatherView.setHint("无网络，点击这里设置，加载数据!");
		}
	}
}
