/*
 * Opens an SQLite database of any given name at version 1 without creating tables or migrating
 * anything, so its schema is whatever the file already holds.
 */
package com.solvezo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final public class EmptyDatabaseHelper extends SQLiteOpenHelper {
	public EmptyDatabaseHelper(Context context, String name) {
		super(context, name, null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		//Empty
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//Empty
	}

}
