/*
 * Fetches the current city's traffic data from the server in the background and hands each section
 * of the reply to the manager that owns it. updateCityData stores the caller's listener,
 * classifies the network and starts an HTTP task with this object as its callback. onTaskFinished
 * then parses the reply and, for each section present, updates the matching manager and notifies
 * the listener. The instance, the last listener and the last task are the state shared between the
 * two paths.
 */
package com.solvezo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.solvezo.function.CommonResponse;
import com.solvezo.common.AppGlobals;
import com.solvezo.common.NetworkUtil;
import com.solvezo.http.HttpReply;
import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.model.CityManager;
import com.solvezo.model.draw.VmsManager;
import com.solvezo.model.draw.ZoomBackManager;
import com.solvezo.model.draw.ZoomMapManager;
import com.solvezo.task.HttpRequestTask;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;
import com.solvezo.task.TaskValues;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DataManager implements TaskCallback, Serializable {

	private static final long serialVersionUID = -4209324937610494357L;

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static DataManager instance = null;

	public static DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}

		return instance;
	}

	/**
	 * Listener from the most recent updateCityData call; a later call replaces it, so a reply is
	 * reported to whoever asked last.
	 */
	private MapLayerListener mDataUpdateListener;
	/**
	 * Last started request, kept so a new call can tell whether it is still running.
	 */
	private HttpRequestTask mUpdateCityDataTask;

	public DataManager() {

	}

	/**
	 * Starts a request only when no previous task is RUNNING, so a pending or finished task does
	 * not block a new one. Without a network or a selected city code it does nothing and never
	 * notifies the listener.
	 */
	public void updateCityData(MapLayerListener listener) {

		mDataUpdateListener = listener;

		if (mUpdateCityDataTask == null
				|| mUpdateCityDataTask.getStatus() != AsyncTask.Status.RUNNING) {
			// Make sure the client is connected and currently selected city is
			// not empty
			if (NetworkUtil.isNetworkAvailable() && LKApplication.currentCityCode != null) {

				String cityCode = LKApplication.currentCityCode;

				// The stored version of each data set is sent with the request.
				String queryVersion = AppGlobals.getSettings().getQueryVersion();
				String zoomVersion = AppGlobals.getSettings().getZoomVersion();
				String vmsVersion = AppGlobals.getSettings().getVmsVersion();
				String zoomBackVersion = AppGlobals.getSettings().getZoomBackVersion();

				Context context = AppGlobals.getContext();
				// Network class sent to the server: 2 for Wi-Fi, 1 for GPRS, EDGE or CDMA, and 3
				// for any other mobile subtype. For example, an LTE mobile connection falls
				// through to 3, and any case where the type cannot be read falls back to 1.
				int networkType = 0;
				if (context == null) {
					networkType = 1;
				} else {
					ConnectivityManager mConnectivityManager = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					if (mConnectivityManager != null) {
						NetworkInfo mNetworkInfo = mConnectivityManager
								.getActiveNetworkInfo();
						if (mNetworkInfo != null) {
							if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
								int mobileNetworkType = mNetworkInfo
										.getSubtype();
								if (mobileNetworkType == TelephonyManager.NETWORK_TYPE_GPRS
										|| mobileNetworkType == TelephonyManager.NETWORK_TYPE_EDGE
										|| mobileNetworkType == TelephonyManager.NETWORK_TYPE_CDMA) {
									networkType = 1;
								} else {
									networkType = 3;
								}
							} else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
								networkType = 2;
							} else {
								networkType = 1;
							}
						} else {
							networkType = 1;
						}
					} else {
						networkType = 1;
					}
				}

				// The callback must be set before execute so that the result reaches
				// onTaskFinished on this object.
				mUpdateCityDataTask = TrafficRadioApi.getInstance()
						.allCityDataRequest(cityCode, queryVersion,
								zoomVersion, vmsVersion, zoomBackVersion,
								networkType);

				mUpdateCityDataTask.setCallback(this);
				mUpdateCityDataTask
						.execute(new TaskValues[] {});
			}
		}
	}

	@Override
	public void onTaskStarted(TaskHandle taskHandle) {

	}

	/**
	 * A null response is ignored, and only statusValue 1 is processed. Sections are handled in the
	 * order ZoomLayerData, RiverData, QueryData, VmsData. A JSONException, for example a section
	 * that is not an object, skips every section after it.
	 */
	@Override
	public void onTaskFinished(TaskHandle taskHandle, TaskResult result,
			HttpReply response) {
		if (response != null) {
			CommonResponse dataResult = null;
			try {
				dataResult = CommonResponse.parse(response);
				if (dataResult.statusValue == 1) {
					JSONObject jsonResult = dataResult.getResultJson();

					// Handle ZoomLayerData
					if (jsonResult.has("ZoomLayerData")) {
						JSONObject jsonZoomLayerData = jsonResult.getJSONObject("ZoomLayerData");
						ZoomMapManager.getInstance().updateFromJson(jsonZoomLayerData);
						// The overlay is cleared only when the update returns true.
						if (ZoomMapManager.getInstance().updateFromJson(jsonZoomLayerData)) {
							if (mDataUpdateListener != null)
								mDataUpdateListener.onOverlayCleared();
						}
					}
					
					// Handle RiverData
					if (jsonResult.has("RiverData")) {
						JSONObject jsonZoomBackData = jsonResult
								.getJSONObject("RiverData");
						// River data always triggers a redraw, whatever the update does.
						ZoomBackManager.getInstance().updateFromJson(jsonZoomBackData);
						if (mDataUpdateListener != null)
							mDataUpdateListener.onRedrawRequested();
					}

					// Handle QueryData
					if (jsonResult.has("QueryData")) {
						JSONObject jsonQueryData = jsonResult
								.getJSONObject("QueryData");
						// A refresh is requested only when updateCity returns true.
						if (CityManager.getInstance().updateCity(jsonQueryData)) {
							if (mDataUpdateListener != null)
								mDataUpdateListener.onRefreshRequested();
						}
					}

					// Handle VmsData
					if (jsonResult.has("VmsData")) {
						JSONObject jsonVmsData = jsonResult
								.getJSONObject("VmsData");
						// The listener hears of VMS changes only when updateFromJson returns true.
						if (VmsManager.getInstance().updateFromJson(jsonVmsData)) {
							if (mDataUpdateListener != null)
								mDataUpdateListener.onVmsUpdated();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getTaskName() {
		return null;
	}
}
