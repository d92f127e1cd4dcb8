/*
 * Opens lkRadio_db at schema version 2 and creates four trend tables: events, geo statuses, tips
 * and user traffic. Each table uses a text _id declared primary key on conflict replace, so
 * inserting an existing _id again overwrites that row. TrendStore reaches these tables only
 * through this helper. A version change rebuilds the schema from scratch, so stored trends are not
 * kept across upgrades.
 */
package com.solvezo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class TrendDatabaseHelper extends SQLiteOpenHelper {
	public TrendDatabaseHelper(Context context) {
		this(context, "lkRadio_db");
	}
	private TrendDatabaseHelper(Context context, String name) {
		this(context, name, (byte)0);
	}
	private TrendDatabaseHelper(Context context, String name, byte pad) {
		super(context, name, null, 2);
	}
	
	@Override
	public final synchronized void close() {
		Log.d("LKRadioDatabase", "Close Database.");
		super.close();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		Log.d("LKRadioDatabase", "Create Database.");
		
		// IF NOT EXISTS lets this method run again, as onUpgrade does, without failing on a table
		// that already exists.
		db.execSQL("CREATE TABLE IF NOT EXISTS TrendEventTab"
				+ " (_id text primary key on conflict replace"
				+ ", created_time integer not null"
				+ ", lon text not null"
				+ ", lat text not null"
				+ ", image_url text"
				+ ", event_id  text not null"
				+ ", user_name text not null"
				+ ", user_url text not null"
				+ ", true_count integer"
				+ ", false_count integer"
				+ ", commet_count integer"
				+ ", main_type integer not null"
				+ ", sub_type integer"
				+ ", description text"
				+ ", jam_direct integer"
				+ ", jam_distance integer"
				+ ", start_time  text "
				+ ", end_time text"
				+ ",audio_url text" 
				+ ")");
		db.execSQL("CREATE TABLE IF NOT EXISTS TrendGeoStatusTab"
				+ " (_id text primary key on conflict replace"
				+ ", created_time integer not null"
				+ ", lon text"
				+ ", lat text"
				+ ",image_url text" 
				+ ", geo_id  text"
				+ ",geo_name text"
				+ ",geo_type text" 
				+ ", geo_traffic text"
				+ ")");
		db.execSQL("CREATE TABLE IF NOT EXISTS TrendTipsTab"
				+ " (_id text primary key on conflict replace"
				+ ", created_time integer not null"
				+ ", lon text"
				+ ", lat text"
				+ ",image_url text" 
				+ ", content text not null"
				+ ")");
		// Unlike the other three tables, user traffic stores its timestamp in a column named time
		// rather than created_time. TrendStore's deletes and sort order follow that name.
		db.execSQL("CREATE TABLE IF NOT EXISTS UserTrafficTab"
				+ " (_id text primary key on conflict replace"
				+ ", userName text not null"
				+ ",time integer not null"
				+ ", content text not null" 
				+ ", imgurl text"
				+ ")");
	}

	@Override
	public final void onOpen(SQLiteDatabase db) {
		Log.d("LKRadioDatabase", "Open Database.");
		super.onOpen(db);
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("LKRadioDatabase", "Upgrade Database.");
		
		// Every table is dropped before onCreate runs, so an upgrade from version 1 to 2 empties
		// all four tables instead of migrating their rows.
		db.execSQL("DROP TABLE IF EXISTS TrendEventTab");
		db.execSQL("DROP TABLE IF EXISTS TrendGeoStatusTab");
		db.execSQL("DROP TABLE IF EXISTS TrendTipsTab");
		db.execSQL("DROP TABLE IF EXISTS UserTrafficTab");
		onCreate(db);		
	}
	
}
