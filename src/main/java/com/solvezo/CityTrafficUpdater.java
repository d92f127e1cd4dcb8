/*
 * Refreshes the home screen's traffic state for the current city. Constructing the object may
 * start a dynamic-layer request, and onTaskFinished applies the reply. The reply updates the
 * refresh time, weather text, pending-city fields, user position, city data versions, traffic
 * layer styles and limit text. It shares state through LKApplication static fields and the
 * activity's views. RefreshTrafficRunnable creates a fresh instance on each timer tick, and
 * nothing is kept after the callback.
 */
package com.solvezo;

import android.os.AsyncTask;
import android.text.format.Time;

import com.solvezo.common.AppGlobals;
import com.solvezo.common.NetworkUtil;
import com.solvezo.function.CommonResponse;
import com.solvezo.http.HttpReply;
import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.location.Latlng;
import com.solvezo.location.LocationRecord;
import com.solvezo.location.LocationService;
import com.solvezo.model.draw.ZoomMap;
import com.solvezo.model.draw.ZoomMapManager;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;
import com.solvezo.task.TaskValues;
import com.solvezo.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新当前城市路况信息
 */
final class CityTrafficUpdater implements TaskCallback {
	/**
	 * All work happens in the constructor, so the caller only creates the object. With no network
	 * or no current city code, no request is made.
	 */
	CityTrafficUpdater(HomeActivity activity) {
		this.activity = activity;
		ZoomMap zoomMap = ZoomMapManager.getInstance().getFirst();
		// 判断网络同时判断当前定位的城市代码是否为空
		if ((NetworkUtil.isNetworkAvailable()) && (LKApplication.currentCityCode != null)) {

			// A null or different currentCity means the city changed since the last run, so
			// HomeActivity.requestCityLoad is asked to load it.
			if ((this.activity.currentCity == null)
					|| (!this.activity.currentCity
							.equals(LKApplication.currentCityCode))) {
				HomeActivity.requestCityLoad(this.activity);
			}

			// Skipping while the previous task is RUNNING keeps timer ticks from stacking
			// requests; a finished or pending task is replaced.
			if ((this.activity.weatherTask == null)
					|| (this.activity.weatherTask.getStatus() != AsyncTask.Status.RUNNING)) {
				Latlng latlng = null;
				// 当前位置
				LocationRecord locationRecord = LocationService
						.getInstance(AppGlobals.getContext()).getPosition();

				// The activity's own location wins over LocationService's stored position; if both
				// are null, latlng stays null and is passed as is.
				if (this.activity.currentLocation != null) {
					latlng = this.activity.currentLocation.toLatlng();
				} else if (locationRecord != null) {
					latlng = locationRecord.toLatlng();
				}

				// 此方法创建另一个异步
				this.activity.weatherTask = TrafficRadioApi
						.getInstance().zmGeoLayerDynamicRequest(
								zoomMap.getZoomVer(),
								LKApplication.currentCityCode, latlng);
				this.activity.weatherTask.setCallback(this);
				this.activity.weatherTask
						.execute(new TaskValues[0]);
			}
		}
		// Runs even when no request was made, so the next tick compares against this code.
		this.activity.currentCity = LKApplication.currentCityCode;
	}

	private HomeActivity activity;

	@Override
	public final void onTaskStarted(TaskHandle task) {
	}

	@Override
	public final void onTaskFinished(TaskHandle task,
			TaskResult result, HttpReply response) {
		CommonResponse commonResponse = null;
		boolean isModify = true;
		try{
			// A null reply, an unparsable reply or a statusValue other than 1 leaves every view
			// and field unchanged.
			if (response == null) {
				return;
			}
			
			commonResponse = CommonResponse.parse(response);

			if ((commonResponse) == null) {
				return;
			}
			if (commonResponse.statusValue != 1) {
				return;
			}
			// 得到返回值
			JSONObject resultObj = commonResponse.getResultJson();
			// 刷新路况数据时间
			if (resultObj.has("TrafficTime")) {
				LKApplication.trafficTime = resultObj.getString("TrafficTime");
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				// TrafficTime is read as epoch milliseconds and shown as HH:mm in the device's
				// default time zone.
				Date date = new Date(Long.parseLong(LKApplication.trafficTime));
				String strTime = sdf.format(date);				
				this.activity.refreshTimeView.setText("路况刷新时间"+":" + strTime);
			}
			
			if (resultObj.has("Weather")) { 
				String weather = resultObj.getString("Weather");
				if (activity.weatherView != null) {
					activity.weatherView.setText(weather);
				}
			}
			
			/**
			 * 检查是否需要改变城市标志<br>
			 * 如果是当前数据则关闭更换城市<br>
			 * 如果不是当前数据则开启更换城市
			 */
			if (resultObj.has("GPSCityCode")) { 
				// firstRun works as a latch: the first mismatch stores GPSCityCode as the pending
				// city and clears it, so later mismatches keep that pending code until a reply
				// matches the current city, which sets the latch again and resets the pending city
				// to the current one.
				String GPSCityCode = resultObj.getString("GPSCityCode");
				if (!GPSCityCode.equals(LKApplication.currentCityCode)) {
					// 所在城市和当前城市不一致
					if (LKApplication.firstRun) {
						LKApplication.firstRun = false;
						LKApplication.pendingCityCode = GPSCityCode;
						LKApplication.pendingCityName = null;
					}
				} else {
					if (!LKApplication.firstRun) {
						LKApplication.firstRun = true;
						LKApplication.pendingCityCode = LKApplication.currentCityCode;
						LKApplication.pendingCityName = LKApplication.currentCityName;
					}
				}
			}

			resultObj.has("DistrictCode");
			resultObj.has("Version");
			
			int UserPositionX = 0;
			int UserPositionY = 0;
			if (resultObj.has("UserPositionX")) {
				// Scaled to the screen once, then compared with and stored as the map position.
				UserPositionX = (int) (resultObj.getInt("UserPositionX") * LKApplication.screenScale);
				boolean isModifyX;
				if (LKApplication.userPosX != UserPositionX) {
					LKApplication.userPosX = UserPositionX;
					isModifyX = true;
				} else {
					isModifyX = false;
				}
				if (resultObj.has("UserPositionY")) {
					UserPositionY = (int) (resultObj.getInt("UserPositionY") * LKApplication.screenScale);
					if (LKApplication.userPosY != UserPositionY) {
						LKApplication.userPosY = UserPositionY;
					} else {
						// isModify starts true and only becomes isModifyX when Y is unchanged or
						// absent, so the map redraws if either coordinate changed: X same and Y
						// changed gives a redraw, both same gives none.
						isModify = isModifyX;
					}
				} else {
					isModify = isModifyX;
				}
				if (isModify) {
					this.activity.mapView.draw();
				}
			}
			
			String QueryVersion = null;
			if ((resultObj != null) && (resultObj.has("QueryVersion"))) {
				QueryVersion = resultObj.getString("QueryVersion");
			}

			String ZoomLayterVersion = null;
			if ((resultObj != null) && (resultObj.has("ZoomLayerVersion"))) {
				ZoomLayterVersion = resultObj.getString("ZoomLayerVersion");
			}

			String VmsVersion = null;
			if ((resultObj != null) && (resultObj.has("VmsVersion"))) {
				VmsVersion = resultObj.getString("VmsVersion");
			}
			
			String riverServe = null;
			if ((resultObj != null) && (resultObj.has("RiverData"))) {
				riverServe = resultObj.getString("RiverData");
			}			
			
			HomeActivity.reloadCityIfChanged(this.activity, QueryVersion, ZoomLayterVersion, VmsVersion,riverServe);

			if (resultObj.has("TrafficLayer")) {
				// Maps MainSectionID to TrafficType; an empty array still sends an empty map to
				// the map view and triggers a redraw.
				Map trafficMap = new HashMap();
				JSONArray trafficArray = resultObj.getJSONArray("TrafficLayer");
				JSONObject tempObj = null;
				if ((trafficArray != null) && (trafficArray.length() > 0)) {
					String MainSectionID = null;
					int TrafficType = 0;
					for (int i = 0; i < trafficArray.length(); i++) {
						tempObj = trafficArray.getJSONObject(i);
						if (tempObj.has("MainSectionID")) {
							MainSectionID = tempObj.getString("MainSectionID");
						}
						if (tempObj.has("TrafficType")) {
							TrafficType = tempObj.getInt("TrafficType");
						}
						trafficMap.put(MainSectionID, TrafficType);
					}
				}
				if (this.activity.mapView != null) {
					this.activity.mapView.setLayerStyles(trafficMap);
					this.activity.mapView.draw();
				}
				if (resultObj.has("LimitNumber")) {
					String timeDuration = resultObj.getString("LimitNumber");
					// Text before the first 明 is the daytime part, and the rest from 明 on is the
					// evening part; before 18:00 local time the daytime part shows. For "A明B",
					// 10:00 shows "A" and 19:00 shows "明B". Without 明 the view keeps its old text.
					if (timeDuration.indexOf("明") != -1) {
						String dayTime = timeDuration.substring(0,
								timeDuration.indexOf("明"));
						String nightTime = timeDuration.substring(timeDuration
								.indexOf("明"));
						if (this.activity.limitNumView != null) {
							Time t = new Time();
							t.setToNow();
							int hour = t.hour;
							if (hour < 18) {
								this.activity.limitNumView
										.setText(dayTime);
							} else {
								this.activity.limitNumView
										.setText(nightTime);
							}
						}
					}
				} else {
					this.activity.limitNumView.setText(null);
				}
			}
			Logger.info("Traffic Status updateCity Sucess");
			
		}catch (JSONException e) {
			// A JSONException stops the update midway, leaving earlier view and field changes in
			// place.
			e.printStackTrace();
		}
	}

	@Override
	public final String getTaskName() {
		return null;
	}
}
