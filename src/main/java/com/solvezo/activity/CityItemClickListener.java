/*
 * Handles a tap on one row of the city list. It checks the row and looks up the city code by the
 * row's name. It stores the code and name in application-wide fields and in saved settings, then
 * closes the city screen with the select result.
 */
package com.solvezo.activity;

import android.view.View;

import com.solvezo.LKApplication;
import com.solvezo.common.settings.CitySettings;

final class CityItemClickListener implements View.OnClickListener {
	
	private CityListAdapter controller;
	private final int position;
	
	CityItemClickListener(CityListAdapter controller, int position) {
		this.controller = controller;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Tapping the row that is already checked does nothing, so the screen stays open.
		if (this.controller.activity.cityListView.getCheckedItemPosition() != this.position) {
			this.controller.activity.cityListView.setItemChecked(position, true);
			String name = this.controller.activity.cityNames.get(position);
			String code = this.controller.activity.cityCodes.get(name);
			// firstRun changes only when a pending city name exists; it becomes true only if the
			// tapped name equals that pending name.
			if (LKApplication.pendingCityName != null) {
				if (name.equals(LKApplication.pendingCityName)) {
					LKApplication.firstRun = true;
				} else {
					LKApplication.firstRun = false;
				}
			}
			LKApplication.currentCityCode = code;
			LKApplication.currentCityName = name;
			CitySettings.saveCityCode(code);
			CitySettings.saveCityName(name);
			this.controller.activity.setResult(CityActivity.MODE_SELECT, null);
			this.controller.activity.finish();
		}
	}
}
