/*
 * Turns millisecond timestamps into display text. Recent times get a relative phrase assembled
 * from app string resources. Times 24 hours old or more fall back to a yyyy-MM-dd HH:mm string.
 */
package com.solvezo.util;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * 时间格式化工具类
 * 
 * 
 */
public final class TimeUtils {

	/**
	 * The locale is fixed to US so day and month names stay English whatever the device locale.
	 */
	private static DateFormat sourceDateFormat = new SimpleDateFormat("E MMM d HH:mm:ss Z yyyy", Locale.US);

	private static DateFormat rfcDateFormat = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss Z", Locale.US);

	/**
	 * This formatter uses the default locale and has minute precision.
	 */
	private static DateFormat minuteDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * 
	 * 返回人性化的可读时间
	 * 
	 */
	public static String formatRelativeTime(long srcTime) {

		// Phrase pieces are read from resources on every call, so appContext must already be set.
		String prefix = LKApplication.appContext.getString(R.string.tweet_created_at_beautify_prefix);

		String second = LKApplication.appContext.getString(R.string.tweet_created_at_beautify_sec);

		String minute = LKApplication.appContext.getString(R.string.tweet_created_at_beautify_min);

		String hour = LKApplication.appContext.getString(R.string.tweet_created_at_beautify_hour);

		String suffix = LKApplication.appContext.getString(R.string.tweet_created_at_beautify_suffix);

		long currentTime = System.currentTimeMillis();

		// Integer division truncates. A future time, or less than one second elapsed, gives 0 or
		// less.
		long elapsedSeconds = (currentTime - srcTime) / 1000;

		String elapsedTime;

		if (elapsedSeconds <= 0) { // 刚刚

			elapsedTime = LKApplication.appContext.getString(R.string.time_this_moment);

		} else if (elapsedSeconds < 60) {// 几秒前

			// The seconds phrase has no prefix, unlike the minute and hour phrases.
			elapsedTime = elapsedSeconds + second + suffix;

		} else if (elapsedSeconds / 60 < 60) {// 几分钟前

			// For example, 150 seconds becomes 2 minutes.
			elapsedSeconds = elapsedSeconds / 60;

			elapsedTime = prefix + elapsedSeconds + minute + suffix;

		} else if (elapsedSeconds / 60 / 60 < 24) {// 几小时前

			elapsedSeconds = elapsedSeconds / 60 / 60;

			elapsedTime = prefix + elapsedSeconds + hour + suffix;

		} else {

			// From 24 hours on, the absolute minute format is returned instead.
			return formatMinuteTime(srcTime);

		}

		return elapsedTime;

	}

	/**
	 * 
	 * 格式化成分钟的时间格式
	 * 
	 */
	public static String formatMinuteTime(long time) {

		Date date = new Date();

		date.setTime(time);
		return minuteDateFormat.format(date);
	}

}
