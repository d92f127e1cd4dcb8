/*
 * View click handler that opens the system wireless settings only while NetworkUtil reports no
 * network; with a connection, a tap does nothing.
 */
package com.solvezo;

import android.content.Intent;
import android.view.View;

import com.solvezo.common.NetworkUtil;

final class NetworkSettingsListener implements View.OnClickListener {
	private HomeActivity activity;

	NetworkSettingsListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 开启网络设置
		if (!NetworkUtil.isNetworkAvailable()) {
			activity.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
}
