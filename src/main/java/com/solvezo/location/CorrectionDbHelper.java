/*
 * Names the database, table and key and value columns of a key-value store for cell offsets, then
 * initialises it.
 */
package com.solvezo.location;

import android.content.Context;

import com.solvezo.database.KeyValueDatabase;

public final class CorrectionDbHelper extends KeyValueDatabase {

	public CorrectionDbHelper(Context context) {
		this.dbName = "CORRECT_DB";
		this.tableName = "CORRECT_PARAM_TABLE";
		this.keyColumn = "cell";
		this.valueColumn = "params";

		this.init(context);
	}
}
