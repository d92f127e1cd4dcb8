/*
 * Keeps one process-wide store for the city table. getInstance builds the shared static helper
 * once, and the static insert, clear and query methods all go through that helper, so getInstance
 * must run before any of them. close closes the helper and drops the instance, so the next
 * getInstance builds a fresh one.
 */
package com.solvezo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CityStore {
	private static CityStore instance = null;
	private static CityDatabaseHelper helper = null;
	private Context context = null;

	private CityStore(Context context) {
		this.context = context;
		helper = new CityDatabaseHelper(context);
	}

	public static synchronized CityStore getInstance(Context context){
		if (null == instance)
			instance = new CityStore(context);
		return instance;
		
	}
	
	public static void close(){
		if (null != instance){
			helper.close();
			instance = null;
		}		
	}

	// Map keys are city names, values are city codes
	public static int insertCities(final LinkedHashMap<String, String> cities){
		// Counts only rows whose insert returned a row id, so a map of 3 cities with one rejected
		// insert returns 2. Null or empty input returns 0 without opening the database.
		int count = 0;
		if (null != cities && cities.size()!=0){
			Log.i("LKCityDatabase", ("insert count =" + cities.size()));
			SQLiteDatabase db = helper.getWritableDatabase();
			try {
				long id;
				// All inserts share one transaction: setTransactionSuccessful marks it for commit,
				// and endTransaction in finally rolls it back if an exception leaves the loop.
				db.beginTransaction();
				Iterator<Map.Entry<String,String>> iter = cities.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<String, String> entry = iter.next();
					ContentValues value = new ContentValues();
					value.put("cityCode", entry.getValue());
					value.put("cityName", entry.getKey());
					id = db.insert("SupportCityTab", null, value);
					if (id == -1){
						// Insert failed!
						Log.e("LKCityDatabase", "cann't insert the city : " + entry.toString());
					}
					else{
						count++;
					}
				}
				db.setTransactionSuccessful();				
			}finally{
				db.endTransaction();	
			}
		}
		return count;
	}
	
	public static void clearCities(){
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("DELETE FROM SupportCityTab");
	}
	
	public static Cursor queryCities(){
		SQLiteDatabase db = helper.getReadableDatabase();
		return db.query("SupportCityTab", CityColumns.columns, null, null, null, null, null);
	}

}
