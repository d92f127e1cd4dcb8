/*
 * Projection that queryTrends uses for type 4 tips.
 */
package com.solvezo.database;

import android.provider.BaseColumns;

public final class TrendTipsColumns implements BaseColumns {
	// Database table Tips columns
	static public final String[] columns = {
		_ID, "created_time", "lon", "lat", "image_url", "content",
	};
}
