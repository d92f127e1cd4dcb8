/*
 * Projection for type 2 geo status queries. TrendStore also reads these columns when it prunes old
 * rows on creation.
 */
package com.solvezo.database;

import android.provider.BaseColumns;

public final class TrendGeoStatusColumns implements BaseColumns {
	// Database table TrendGeoStatus columns
	static public final String[] columns = {
		_ID, "created_time", "lon", "lat", "image_url", "geo_id",
		"geo_name", "geo_type", "geo_traffic",
	};
}
