/*
 * Static helpers for connectivity, the device id and the app version. The methods without a
 * context parameter read AppGlobals.getContext(), so AppGlobals.setContext must have run first.
 * The version methods use the context they are given and fall back to an empty name or code 0 when
 * the package lookup fails.
 */
package com.solvezo.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solvezo.util.AppUtils;

/**
 * Network and device facts, read through the context that AppGlobals holds.
 */
public final class NetworkUtil {

	public static boolean isNetworkAvailable() {
		return AppUtils.isNetworkAvailable(AppGlobals.getContext());
	}

	public static boolean isWifiAvailable() {
		NetworkInfo info = getActiveNetworkInfo(AppGlobals.getContext());
		// True only when there is an active, connected network of Wi-Fi type; with no active
		// network the result is false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/**
	 * The phone's IMEI; where the system withholds it, the device's Android id.
	 */
	public static String getDeviceId() {
		Context context = AppGlobals.getContext();
		String id = null;
		try {
			// Without permission this throws SecurityException, and that case and a null id both
			// fall through to the Android id.
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			id = null;
		}
		if (id == null) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id;
	}

	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
