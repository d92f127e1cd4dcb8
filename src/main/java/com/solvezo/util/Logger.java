/*
 * Wraps android.util.Log so that every message passes a single level filter before it is written.
 * A message goes out only when its level is at least minLevel. The public methods choose a level
 * and a tag, either the fixed default tag or one the caller gives. They then hand off to one of
 * two private writers, with or without a throwable. Because minLevel is ERROR, only errorWithTag
 * and errorWithThrowable produce output.
 */
package com.solvezo.util;

import android.util.Log;

public final class Logger {
	private static String TAG = "LukuangFM";
	/**
	 * Android's levels rise from VERBOSE (2) to ERROR (6), so DEBUG and INFO calls are dropped
	 * here.
	 */
	private static int minLevel = Log.ERROR;

	private static void printLog(int level, String tag, String msg) {
		if (level >= minLevel) {
			switch (level) {
			case Log.VERBOSE:
				Log.v(tag, msg);
				break;
			case Log.DEBUG:
				Log.d(tag, msg);
				break;
			case Log.INFO:
				Log.i(tag, msg);
				break;
			case Log.WARN:
				Log.w(tag, msg);
				break;
			case Log.ERROR:
				Log.e(tag, msg);
				break;
			// A level above ERROR, such as ASSERT (7), passes the filter but is written at
			// verbose.
			default:
				Log.v(tag, msg);
			}
		}
	}

	private static void printLogWithThrowable(int level, String tag, Throwable ex,
			String format, Object... args) {
		// String.format runs only after the filter passes, so suppressed messages cost no
		// formatting.
		if (level >= minLevel) {
			switch (level) {
			case Log.VERBOSE:
				Log.v(tag, String.format(format, args), ex);
				break;
			case Log.DEBUG:
				Log.d(tag, String.format(format, args), ex);
				break;
			case Log.INFO:
				Log.i(tag, String.format(format, args), ex);
				break;
			case Log.WARN:
				Log.w(tag, String.format(format, args), ex);
				break;
			case Log.ERROR:
				Log.e(tag, String.format(format, args), ex);
				break;
			default:
				Log.v(tag, String.format(format, args), ex);
			}
		}
	}

	public static void verbose(String msg) {
		printLog(Log.VERBOSE, TAG, msg);
	}

	public static void debugWithTag(String tag, String msg) {
		printLog(Log.DEBUG, tag, msg);
	}

	public static void debugWithThrowable(String msg, Throwable ex) {
		// The message is an argument, not the format, so a '%' in it is printed as it is.
		printLogWithThrowable(Log.DEBUG, TAG, ex, "%s", msg);
	}

	public static void debug(String msg) {
		printLog(Log.DEBUG, TAG, msg);
	}

	public static void infoWithTag(String tag, String msg) {
		printLog(Log.INFO, tag, msg);
	}

	public static void errorWithThrowable(String msg, Throwable ex) {
		printLogWithThrowable(Log.ERROR, TAG, ex, "%s", msg);
	}

	public static void info(String msg) {
		printLog(Log.INFO, TAG, msg);
	}

	public static void errorWithTag(String tag, String msg) {
		printLog(Log.ERROR, tag, msg);
	}
}
