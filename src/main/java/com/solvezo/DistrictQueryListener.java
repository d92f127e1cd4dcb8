/*
 * Applies a district lookup reply to the app's city state. When Support is 1, the district name
 * and code are adopted if none is set yet. If a different code is already set, the new one is
 * stored as the pending city and a switch dialog is shown. Otherwise the city is marked loaded
 * and, with no current city, a dialog offers other cities.
 */
package com.solvezo;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.solvezo.common.AppGlobals;
import com.solvezo.common.settings.CitySettings;
import com.solvezo.function.CommonResponse;
import com.solvezo.http.HttpReply;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择定位后回调
 */
final class DistrictQueryListener implements TaskCallback {
	final HomeActivity activity;

	DistrictQueryListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskStarted(TaskHandle task) {
	}

	@Override
	public final void onTaskFinished(TaskHandle task,
			TaskResult result, HttpReply response) {
		CommonResponse commonResponse = null;
		boolean supported = false;
		JSONObject resultJson;
		try {
			// Null, unparsable and non-1 status replies return before the city is marked loaded.
			if (response == null) {
				return;
			}
			if ((commonResponse = CommonResponse.parse(response)) == null) {
				return;
			}
			if (commonResponse.statusValue != 1) {
				return;
			}
			resultJson = commonResponse.getResultJson();

			// Without "Support", setCityLoaded is never called either.
			if (resultJson.has("Support")) {

				// Any value other than 1, such as 0 or 2, counts as unsupported.
				if (resultJson.getInt("Support") != 1) {
					supported = false;
				} else {
					supported = true;
				}
				if (supported) {
					String districtName = null;
					String districtCode = null;
					// DistrictName is written to LKApplication.currentCityName and saved only when
					// no value exists yet, so later lookups never overwrite it.
					if (resultJson.has("DistrictName")) {
						districtName = resultJson.getString("DistrictName");
						if (LKApplication.currentCityName == null) {
							LKApplication.currentCityName = districtName;
							CitySettings.saveCityName(districtName);
						}
					}

					// If "DistrictCode" is absent, setCityLoaded is not called on this path.
					if (resultJson.has("DistrictCode")) {
						districtCode = resultJson.getString("DistrictCode");
						HomeActivity.setCityLoaded(activity);
						if (LKApplication.currentCityCode == null) {
							LKApplication.currentCityCode = districtCode;
							CitySettings.saveCityCode(districtCode);
							// 启动定时刷新路况
							activity.startTimer();
						} else if (!districtCode.equals(LKApplication.currentCityCode)) {
							// firstRun is cleared so CityTrafficUpdater's GPSCityCode mismatch
							// branch does not overwrite this pending code; pendingCityName is null
							// when the reply had no DistrictName.
							LKApplication.pendingCityCode = districtCode;
							LKApplication.pendingCityName = districtName;
							LKApplication.firstRun = false;
							HomeActivity.showSwitchCityDialog(activity);
						}
					}
				} else {
					HomeActivity.setCityLoaded(activity);
					// With a city already chosen, the unsupported reply changes nothing further,
					// so the user keeps that city.
					if (LKApplication.currentCityCode == null) {

						AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
						dialogBuilder.setTitle("温馨提示");
						dialogBuilder.setMessage("对不起，您所在城市还没有路况数据");

						String okText = "体验其他城市";
						// Both listeners receive this object and reach the activity through its
						// package-private field.
						DialogInterface.OnClickListener okClickListener = new CityDialogListener(
								this);

						dialogBuilder.setNegativeButton(okText, okClickListener);
						dialogBuilder
								.setOnCancelListener(new DistrictCancelListener(this));
						dialogBuilder.show();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}

	}

	@Override
	public final String getTaskName() {
		return null;
	}
}
