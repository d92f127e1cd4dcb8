/*
 * Converts HTTP replies into either a CommonResponse holding a status and a message, or into lists
 * of Channel and GeoItem objects. Each public parser reads the reply's JSON object and asks
 * parseCommonResponse or parseResultObject for the payload. On a failed status it falls back to
 * parseFailure, which copies the reply's "Result" string into a status-0 response. Exceptions do
 * not escape the parsers: the status parsers return status 0 with a localized error text, and the
 * list parsers return null and show a Toast through showError.
 */
package com.solvezo.function;

import android.content.Context;
import android.widget.Toast;

import com.solvezo.aisioner.R;
import com.solvezo.common.AppGlobals;
import com.solvezo.http.HttpReply;
import com.solvezo.http.ResponseException;
import com.solvezo.lkRadio.LKResponse;
import com.solvezo.model.Channel;
import com.solvezo.model.GeoItem;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonResponse extends LKResponse implements Serializable {
	private static final long serialVersionUID = -6438104647115912845L;
	/**
	 * Every response built here uses 1 for success and 0 for failure; on failure returnValue1
	 * carries the message to show, and parseUserResponse puts the user ID there on success.
	 */
	public int statusValue;
	public String returnValue1;
	public String returnValue2;
	private JSONObject resultJson;
	/**
	 * Resolved when the class loads, so AppGlobals must already have a context at that point.
	 */
	private static String responseErrorText = AppGlobals.getContext().getResources()
			.getString(R.string.reponse_error);
	private static String jsonErrorText = AppGlobals.getContext().getResources()
			.getString(R.string.json_error);

	public CommonResponse() {
		this.statusValue = 0;
		this.returnValue1 = "";
		this.returnValue2 = "";

		this.resultJson = null;
	}

	private CommonResponse(int status, String ret1, String ret2) {
		this.statusValue = status;
		this.returnValue1 = ret1;
		this.returnValue2 = ret2;
	}

	/**
	 * Returns null for a null reply. Any status other than 1 is rebuilt by parseFailure from the
	 * same JSON, so the caller gets the server's "Result" text rather than what
	 * parseCommonResponse filled in; a reply whose body cannot be read becomes status 0 with
	 * responseErrorText.
	 */
	public static CommonResponse parse(HttpReply response) {
		if (response != null) {
			try {
				JSONObject result = response.getJsonObject();
				CommonResponse commonResponse = parseCommonResponse(result);
				if (commonResponse.statusValue != 1) {
					commonResponse = parseFailure(result);
				}
				return commonResponse;
			} catch (ResponseException e) {
				e.printStackTrace();
				return new CommonResponse(0, responseErrorText, "");
			}
		}
		return null;
	}

	/**
	 * Only ResponseException and JSONException get a Toast, with text read from resources on the
	 * application context; other exceptions are just printed.
	 */
	private static void showError(Exception e) {
		if ((e instanceof ResponseException)) {
			Toast.makeText(AppGlobals.getContext(), R.string.reponse_error, Toast.LENGTH_LONG).show();
		} else if ((e instanceof JSONException)) {
			Toast.makeText(AppGlobals.getContext(), R.string.json_error, Toast.LENGTH_LONG).show();
		}
		e.printStackTrace();
	}

	public final JSONObject getResultJson() {
		return this.resultJson;
	}

	public final void setResultJson(JSONObject json) {
		this.resultJson = json;
	}

	/**
	 * The reply must not be null. When a result object exists, its UserID is returned as a decimal
	 * string with status 1, so UserID 42 gives returnValue1 "42"; a missing UserID becomes status
	 * 0 with jsonErrorText.
	 */
	public static CommonResponse parseUserResponse(HttpReply response) {
		CommonResponse result = null;
		try {
			JSONObject jsonResult = response.getJsonObject();
			JSONObject resultObj = parseResultObject(jsonResult);
			if (resultObj != null) {
				long userId = resultObj.getLong("UserID");
				Context ctx = AppGlobals.getContext();
				if (resultObj != null) {
					// Channel parsing has its own catch, so a missing or malformed Channel array
					// loses only the alarms and not the user ID result; channels saved before a
					// failing entry stay saved.
					try {
						JSONArray channelList = resultObj
								.getJSONArray("Channel");
						if ((channelList != null) && (channelList.length() > 0))
							for (int i = 0; i < channelList.length(); i++) {
								Channel channel = new Channel();
								channel.fromJson(channelList.getJSONObject(i));
								channel.saveAlarm(ctx);
							}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				result = new CommonResponse(1, String.valueOf(userId), "");
			} else {
				result = parseFailure(jsonResult);
			}
		} catch (ResponseException e) {
			e.printStackTrace();
			result = new CommonResponse(0, responseErrorText, "");
		} catch (JSONException e) {
			e.printStackTrace();
			result = new CommonResponse(0, jsonErrorText, "");
		}
		return result;
	}

	/**
	 * Builds one list from three optional arrays and tags each item with a kind passed to GeoItem:
	 * 1 for Businesses, 2 for Bridges and 3 for Roads, added in that order. A null result object
	 * or an unreadable reply yields null, and a result object with none of the keys yields an
	 * empty list. A JSONException part way through drops the items already gathered and returns
	 * null.
	 */
	public static ArrayList<GeoItem> parseGeoItems(HttpReply response) {
		ArrayList<GeoItem> entList = null;
		try {
			JSONObject jsonResult = response.getJsonObject();
			JSONObject resultObj = parseResultObject(jsonResult);
			if (resultObj != null) {
				entList = new ArrayList<GeoItem>();
				if (resultObj.has("Businesses")) {
					JSONArray businessList = resultObj
							.getJSONArray("Businesses");
					if ((businessList != null) && (businessList.length() > 0))
						for (int i = 0; i < businessList.length(); i++) {
							GeoItem entItem = new GeoItem("", "", 1);
							entItem.fromJson(businessList.getJSONObject(i));
							entList.add(entItem);
						}
				}

				if (resultObj.has("Bridges")) {
					JSONArray bridgeList = resultObj.getJSONArray("Bridges");
					if ((bridgeList != null) && (bridgeList.length() > 0))
						for (int i = 0; i < bridgeList.length(); i++) {
							GeoItem entItem = new GeoItem("", "", 2);
							entItem.fromJson(bridgeList.getJSONObject(i));
							entList.add(entItem);
						}
				}

				if (resultObj.has("Roads")) {
					JSONArray roadList = resultObj.getJSONArray("Roads");
					if ((roadList != null) && (roadList.length() > 0)) {
						for (int i = 0; i < roadList.length(); i++) {
							GeoItem entItem = new GeoItem("", "", 3);
							entItem.fromJson(roadList.getJSONObject(i));
							entList.add(entItem);
						}
					}
				}
			}
		} catch (JSONException e) {
			entList = null;
			showError(e);
		} catch (ResponseException e) {
			showError(e);
		}
		return entList;
	}

	private static CommonResponse parseFailure(JSONObject jsonResp) {
		CommonResponse result = null;
		try {
			String sErrInfo = jsonResp.getString("Result");

			result = new CommonResponse(0, sErrInfo, "");
		} catch (JSONException e) {
			e.printStackTrace();
			result = new CommonResponse(0, jsonErrorText, "");
		}
		return result;
	}

	/**
	 * Unlike parseGeoItems, this parser requires the Channel key: when it is absent, getJSONArray
	 * throws, the list is discarded, a Toast is shown and null is returned.
	 */
	public static ArrayList<Channel> parseChannels(HttpReply response) {
		ArrayList<Channel> channels = null;
		try {
			JSONObject jsonResult = response.getJsonObject();
			JSONObject resultObj = parseResultObject(jsonResult);
			if (resultObj != null) {
				channels = new ArrayList<Channel>();
				JSONArray channelList = resultObj.getJSONArray("Channel");
				if ((channelList != null) && (channelList.length() > 0)) {
					for (int i = 0; i < channelList.length(); i++) {
						Channel channel = new Channel();
						channel.fromJson(channelList.getJSONObject(i));
						channels.add(channel);
					}
				}
			}
		} catch (JSONException e) {
			channels = null;
			showError(e);
		} catch (ResponseException e) {
			showError(e);
		}
		return channels;
	}
}
