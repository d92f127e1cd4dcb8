/*
 * Measures elapsed milliseconds since the class was loaded and keeps a mark for each tag. The next
 * timeSincePrevious call for that tag measures from this mark.
 */
package com.solvezo.util;

import android.util.Log;

import java.util.HashMap;

public final class TimeLogger {

	private static HashMap marks = new HashMap<String, Long>();
	private static long startTime = System.currentTimeMillis();
	private static long lastTime = 0;

	public static long timeSinceStart(String tag) {
		return measure(tag, 0);
	}

	private static long measure(String tag, int type) {
		Log.v("DEBUG", tag + " " + type);

		long result = -1;
		switch (type) {
		case 0: // time since start
			result = System.currentTimeMillis() - startTime;
			marks.put(tag, result);
			break;
		// If a tag was marked at 100 ms and is measured again at 250 ms, the result is 150. An
		// unmarked tag measures from start.
		case 1: // time since the previous mark of this tag
			long sinceStart = System.currentTimeMillis() - startTime;
			result = sinceStart - (marks.containsKey(tag) ? (Long) marks.get(tag) : 0L);
			marks.put(tag, sinceStart);
			break;
		}
		return result;
	}

	public static long timeSincePrevious(String tag) {
		return measure(tag, 1);
	}

	@Override
	public final String toString() {
		return "Debuger [time =" + marks.toString() + "]";
	}

}
