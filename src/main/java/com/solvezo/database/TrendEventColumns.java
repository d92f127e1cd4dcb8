/*
 * Projection that TrendStore.queryTrends uses for type 1 events. Each name matches a column that
 * TrendDatabaseHelper.onCreate creates in the event table.
 */
package com.solvezo.database;

import android.provider.BaseColumns;

public final class TrendEventColumns implements BaseColumns {
	// Database table TrendEvent columns
	static public final String[] columns = {
		_ID, "created_time", "lon", "lat", "image_url", "event_id"
		, "user_name", "user_url", "true_count"
		, "false_count", "commet_count", "main_type"
		, "sub_type", "description", "jam_direct"
		, "jam_distance", "start_time", "end_time", "audio_url",
	};
}
