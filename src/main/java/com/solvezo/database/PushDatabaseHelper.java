/*
 * Opens and creates the lkpush_db SQLite database at schema version 1, which holds one table of
 * push messages. PushStore creates this helper and sends every insert, delete and query through
 * it, and each lifecycle step is logged under one tag.
 */
package com.solvezo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class PushDatabaseHelper extends SQLiteOpenHelper {
	public PushDatabaseHelper(Context context) {
		this(context, "lkpush_db");
	}
	private PushDatabaseHelper(Context context, String name) {
		this(context, name, (byte)0);
	}
	private PushDatabaseHelper(Context context, String name, byte pad) {
		super(context, name, null, 1);
	}
	
	@Override
	public final synchronized void close() {
		Log.d("LKPushDatabase", "Close Database.");
		super.close();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		Log.d("LKPushDatabase", "Create Database.");
		
		// A text _id declared primary key on conflict replace makes an insert with an existing _id
		// overwrite that message. time is the sort and trim key that PushStore uses.
		db.execSQL("CREATE TABLE PushMsgTab"
				+ " (_id text primary key on conflict replace"
				+ ", time integer not null"
				+ ", web_url text"
				+ ", image_url text"
				+ ", content text not null"
				+ ")");
	}

	@Override
	public final void onOpen(SQLiteDatabase db) {
		Log.d("LKPushDatabase", "Open Database.");
		super.onOpen(db);
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("LKPushDatabase", "Upgrade Database.");
		
	}
	
}
