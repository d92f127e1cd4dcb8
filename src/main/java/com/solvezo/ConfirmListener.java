/*
 * Confirms a pending city switch: the pending code and name become current and are saved through
 * CitySettings, then the HomeActivity timer restarts and the dialog closes.
 */
package com.solvezo;

import android.content.DialogInterface;

import com.solvezo.common.AppGlobals;
import com.solvezo.common.settings.CitySettings;

final class ConfirmListener implements DialogInterface.OnClickListener {

	private HomeActivity activity;

	ConfirmListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With firstRun set, ToggleClickListener taps center the map rather than reopen the switch
		// dialog.
		LKApplication.firstRun = true;

		// Memory and citySettings get the same pair: the pending code and the pending name.
		LKApplication.currentCityCode = LKApplication.pendingCityCode;
		LKApplication.currentCityName = LKApplication.pendingCityName;

		CitySettings.saveCityCode(LKApplication.pendingCityCode);
		CitySettings.saveCityName(LKApplication.pendingCityName);

		// 重启定时器
		activity.startTimer();
		dialog.cancel();
		LKApplication.sendUmengCode(39);
	}
}
