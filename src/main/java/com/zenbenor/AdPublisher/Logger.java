/*
 * Wraps android.util.Log behind static switches; a null message is never logged.
 */
package com.zenbenor.AdPublisher;

import android.util.Log;

public final class Logger {

	private static boolean logEnabled = true;

	/**
	 * Starts as false, so logDebug stays silent unless this flag is changed.
	 */
	private static boolean debugEnabled = false;

	public static void logInfo(String tag, String msg) {
		if ((logEnabled) && (msg != null)) {
			Log.i(tag, msg);
		}
	}

	public static void logError(String tag, String msg) {
		if ((logEnabled) && (msg != null)) {
			Log.e(tag, msg);
		}
	}

	public static void logDebug(String tag, String msg) {
		if (!((logEnabled) && (debugEnabled) && (msg != null)))
			return;
		Log.d(tag, msg);
	}

}
