/*
 * Projection that queryTrends uses for type 6 user traffic.
 */
package com.solvezo.database;

import android.provider.BaseColumns;

public final class UserTrafficColumns implements BaseColumns {
	// Database table UserTraffic columns
	static public final String[] columns = {
		_ID, "userName", "time", "content", "imgurl",
	};
}
