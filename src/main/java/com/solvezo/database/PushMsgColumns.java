/*
 * Column names, led by the BaseColumns _id key, that PushStore reads from the push message table.
 */
package com.solvezo.database;

import android.provider.BaseColumns;

public final class PushMsgColumns implements BaseColumns {
	// Database table PushMsg columns
	static public final String[] columns = {
		_ID
		, "time"
		, "content"
		, "image_url"
		, "web_url"
		};

}
