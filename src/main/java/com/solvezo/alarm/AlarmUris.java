package com.solvezo.alarm;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Where the alarms are kept: AlarmProvider serves CONTENT_URI (all alarms) and CONTENT_URI/id
 * (one alarm), with these columns.
 */
public final class AlarmUris implements BaseColumns {
	static final String AUTHORITY = "com.solvezo.alarm";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/alarm");

	static final String HOUR = "hour";
	static final String MINUTES = "minutes";
	static final String DAYS_OF_WEEK = "daysofweek";
	static final String ENABLED = "enabled";
	static final String LABEL = "label";
	static final String CHANNEL_ID = "channelid";
	static final String ITEMS = "items";

	private AlarmUris() {
	}
}
