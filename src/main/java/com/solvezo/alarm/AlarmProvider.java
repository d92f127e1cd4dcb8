/*
 * A ContentProvider over one SQLite table in alarms.db, created on first open with an integer
 * primary key and one column per AlarmUris field. Every query, update and delete picks one of two
 * paths: a uri with an id segment is matched on _ID, otherwise the caller's selection and
 * arguments go straight to SQLite. The helper is made in onCreate, and the database itself is
 * opened on the first call that needs it.
 */
package com.solvezo.alarm;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves AlarmUris.CONTENT_URI from the "alarms" table. A uri ending in an id acts on that row
 * only, whatever selection the caller passes.
 */
public final class AlarmProvider extends ContentProvider {
	private static final String TABLE = "alarms";
	private SQLiteOpenHelper helper;

	/**
	 * The schema is version 1, and onUpgrade is empty, so a higher version number leaves the table
	 * unchanged.
	 */
	private static final class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, "alarms.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (" + AlarmUris._ID + " INTEGER PRIMARY KEY, "
					+ AlarmUris.HOUR + " INTEGER, " + AlarmUris.MINUTES + " INTEGER, "
					+ AlarmUris.DAYS_OF_WEEK + " INTEGER, " + AlarmUris.ENABLED + " INTEGER, "
					+ AlarmUris.LABEL + " TEXT, " + AlarmUris.CHANNEL_ID + " TEXT, "
					+ AlarmUris.ITEMS + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		helper = new DatabaseHelper(getContext());
		return true;
	}

	private static boolean hasId(Uri uri) {
		return uri.getPathSegments().size() > 1;
	}

	private static String[] idArgs(Uri uri) {
		// parseId reads the last segment, so for .../alarm/5 this gives the single argument "5"
		// for _ID=?.
		return new String[] { String.valueOf(ContentUris.parseId(uri)) };
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		if (hasId(uri)) {
			return helper.getReadableDatabase().query(TABLE, projection, AlarmUris._ID + "=?",
					idArgs(uri), null, null, sortOrder);
		}
		return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The given uri is ignored, and the returned uri is built from CONTENT_URI and the new row
		// id, which AlarmScheduler.add parses back into Alarm.id.
		long id = helper.getWritableDatabase().insert(TABLE, null, values);
		return ContentUris.withAppendedId(AlarmUris.CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (hasId(uri)) {
			return helper.getWritableDatabase().update(TABLE, values, AlarmUris._ID + "=?", idArgs(uri));
		}
		return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (hasId(uri)) {
			return helper.getWritableDatabase().delete(TABLE, AlarmUris._ID + "=?", idArgs(uri));
		}
		return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// The item type is for one row and the dir type for the whole table.
		return hasId(uri) ? "vnd.android.cursor.item/alarm" : "vnd.android.cursor.dir/alarm";
	}
}
