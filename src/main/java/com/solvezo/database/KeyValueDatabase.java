package com.solvezo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * A table of byte values by text key. A subclass names the database, table and columns, then
 * calls init.
 */
public abstract class KeyValueDatabase {

	protected String dbName;
	protected String tableName;
	protected String keyColumn;
	protected String valueColumn;

	private EmptyDatabaseHelper helper;
	private SQLiteDatabase db;

	protected final void init(Context context) {
		this.helper = new EmptyDatabaseHelper(context, this.dbName);
	}

	public final void open() {
		this.db = this.helper.getWritableDatabase();
		this.db.execSQL("CREATE TABLE IF NOT EXISTS " + this.tableName + " (" + this.keyColumn
				+ " TEXT PRIMARY KEY, " + this.valueColumn + " BLOB)");
	}

	/**
	 * Replaces the value an existing key holds.
	 */
	public final void put(String key, byte[] value) {
		ContentValues values = new ContentValues();
		values.put(this.keyColumn, key);
		values.put(this.valueColumn, value);
		this.db.replace(this.tableName, null, values);
	}
}
