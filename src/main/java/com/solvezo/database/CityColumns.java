/*
 * Lists the column names that queryCities reads from the city table, starting with the BaseColumns
 * _id key.
 */
package com.solvezo.database;

import android.provider.BaseColumns;

public final class CityColumns implements BaseColumns {
	// Database table SupportCity columns
	static public final String[] columns = {
		_ID, "cityName", "cityCode",
	};
}
