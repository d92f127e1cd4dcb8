/*
 * Opens and creates the lkcity_db SQLite database at schema version 1, which holds one table of
 * city names and codes. CityStore creates this helper and sends every read and write through it,
 * and each lifecycle step is logged under one tag.
 */
package com.solvezo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class CityDatabaseHelper extends SQLiteOpenHelper {
	public CityDatabaseHelper(Context context) {
		this(context, "lkcity_db");
	}
	private CityDatabaseHelper(Context context, String name) {
		this(context, name, (byte)0);
	}
	private CityDatabaseHelper(Context context, String name, byte pad) {
		super(context, name, null, 1);
	}
	
	@Override
	public final synchronized void close() {
		Log.d("LKCityDatabase", "Close Database.");
		super.close();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		Log.d("LKCityDatabase", "Create Database.");
		
		// Because _id is declared primary key on conflict replace, an inserted row whose _id
		// matches an existing one replaces that row instead of failing.
		db.execSQL("CREATE TABLE SupportCityTab"
				+ " (_id text primary key on conflict replace"
				+ ", cityName text not null"
				+ ", cityCode text not null"
				+ ")");
	}

	@Override
	public final void onOpen(SQLiteDatabase db) {
		Log.d("LKCityDatabase", "Open Database.");
		super.onOpen(db);
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("LKCityDatabase", "Upgrade Database.");
		
	}
	
}
