/*
 * Confirm button on the city screen. It closes the screen unless no city code is stored yet and
 * cities are listed; in that case a toast asks the user to pick one.
 */
package com.solvezo.activity;

import android.view.View;
import android.widget.Toast;

import com.solvezo.LKApplication;

final class CityConfirmClickListener implements View.OnClickListener {

	private CityActivity activity;
	
	CityConfirmClickListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (LKApplication.currentCityCode == null && this.activity.cityCodes.size() > 0) {
			Toast.makeText(this.activity, "请选择一个城市", Toast.LENGTH_SHORT).show();
		} else {
			this.activity.finish();
		}
	}

}
