package com.solvezo;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.solvezo.common.AppConfig2;
import com.solvezo.common.settings.CitySettings;
import com.solvezo.function.CommonResponse;
import com.solvezo.http.HttpResponse2;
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

	DistrictQueryListener(HomeActivity paramHomeActivity) {
		this.activity = paramHomeActivity;
	}

	@Override
	public final void onTaskStarted(TaskHandle paramTaskHandle) {
	}

	@Override
	public final void onTaskFinished(TaskHandle paramTaskHandle,
			TaskResult paramTaskResult, HttpResponse2 paramHttpResponse) {
		CommonResponse commonResponse = null;
		boolean bool = false;
		JSONObject localJSONObject1;
		try {
			if (paramHttpResponse == null) {
				return;
			}
			if ((commonResponse = CommonResponse.parse(paramHttpResponse)) == null) {
				return;
			}
			if (commonResponse.statusValue != 1) {
				return;
			}
			localJSONObject1 = commonResponse.getResultJson();

			// Without "Support", setCityLoaded is never called either.
			if (localJSONObject1.has("Support")) {

				if (localJSONObject1.getInt("Support") != 1) {
					bool = false;
				} else {
					bool = true;
				}
				if (bool) {
					String pendingCityName = null;
					String currentCityCode = null;
					// DistrictName is written to LKApplication.currentCityCode and saved only when
					// no value exists yet, so later lookups never overwrite it.
					if (localJSONObject1.has("DistrictName")) {
						pendingCityName = localJSONObject1.getString("DistrictName");
						if (LKApplication.currentCityCode == null) {
							LKApplication.currentCityCode = pendingCityName;
							CitySettings.saveCityCode(pendingCityName);
						}
					}

					// If "DistrictCode" is absent, setCityLoaded is not called on this path.
					if (localJSONObject1.has("DistrictCode")) {
						currentCityCode = localJSONObject1.getString("DistrictCode");
						HomeActivity.setCityLoaded(activity);
						// First known city: store it, persist it and start the timed traffic
						// refresh. If it equals the current value, nothing happens.
						if (LKApplication.currentCityName == null) {
							LKApplication.currentCityName = currentCityCode;
							CitySettings.saveCityName(currentCityCode);
							// 启动定时刷新路况
							activity.startTimer();
						} else if (!currentCityCode.equals(LKApplication.currentCityName)) {
							// A different district is only staged here; the switch happens from
							// the dialog.
							LKApplication.cityDisplayName = currentCityCode;
							LKApplication.pendingCityName = pendingCityName;
							LKApplication.firstRun = false;
							HomeActivity.showSwitchCityDialog(activity);
						}
					}
				} else {
					HomeActivity.setCityLoaded(activity);
					// The unsupported-city dialog appears only before any city has been chosen.
					if (LKApplication.currentCityName == null) {

						AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
						dialogBuilder.setTitle("温馨提示");
						dialogBuilder.setMessage("对不起，您所在城市还没有路况数据");

						String okText = "体验其他城市";
						DialogInterface.OnClickListener okClickListener = new CityDialogListener(
								this);

						dialogBuilder.setNegativeButton(okText, okClickListener);
						dialogBuilder
								.setOnCancelListener(new CityCancelListener2(this));
						dialogBuilder.show();
					}
				}
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();

		}

	}

	@Override
	public final String getTaskName() {
		return null;
	}
}
