/*
 * Keeps one process-wide store for the four trend tables. Building the instance also prunes old
 * data, taking the 30th newest geo status as the cutoff for every table. After getInstance, the
 * static insertTrends sends each trend to its table by trendType, and queryTrends reads one table
 * back newest first. close releases the shared helper.
 */
package com.solvezo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solvezo.model.TrendBase;
import com.solvezo.model.TrendGeoStatus;

import java.util.ArrayList;

public final class TrendStore {
	private static TrendStore instance = null;
	private static TrendDatabaseHelper helper = null;
	private Context context = null;

	private TrendStore(Context context) {
		this.context = context;
		helper = new TrendDatabaseHelper(context);
		
		// Keep only the 30 newest geo statuses; older trends of every type are removed
		SQLiteDatabase db = helper.getWritableDatabase();
		// Rows come newest first, so after moveToFirst the cursor is at row 0 and move(29) reaches
		// row 29, the 30th newest. With 40 geo statuses, that row's createdTime is the cutoff and
		// the ten older rows are deleted.
		Cursor mCursor = db.query("TrendGeoStatusTab", TrendGeoStatusColumns.columns, null, null, null, null, "created_time DESC ");
		if(null != mCursor && mCursor.moveToFirst() && mCursor.getCount() > 30){
			mCursor.move(29);
			TrendGeoStatus trend = new TrendGeoStatus(mCursor);
			db.execSQL("DELETE FROM TrendGeoStatusTab WHERE created_time < "
					+ trend.createdTime);
			// The same cutoff applies to tips, user traffic (compared on its time column) and
			// events. How many of those remain depends on geo status times, not on their own row
			// counts.
			db.execSQL("DELETE FROM TrendTipsTab WHERE created_time < "
					+ trend.createdTime);
			db.execSQL("DELETE FROM UserTrafficTab WHERE time < "
					+ trend.createdTime);
			db.execSQL("DELETE FROM TrendEventTab WHERE created_time < "
					+ trend.createdTime);
		}
		mCursor.close();
	}

	public static synchronized TrendStore getInstance(Context context){
		if (null == instance)
			instance = new TrendStore(context);
		return instance;
		
	}
	
	public static void close(){
		if (null != instance){
			helper.close();
			instance = null;
		}		
	}

	// Trend types: 1 event, 2 geo status, 4 tips, 6 user traffic
	public static int insertTrends(final ArrayList<TrendBase> trends){
		int count = 0;
		if (null != trends && trends.size()!=0){
			Log.i("LKRadioDatabase", ("insert count =" + trends.size()));
			SQLiteDatabase db = helper.getWritableDatabase();
			try {
				long id;
				db.beginTransaction();
				for (TrendBase trend : trends){
					ContentValues value = trend.toContentValues();
					// -1 as for a failed insert, so an unknown type is not counted.
					id = -1;
					if (trend.trendType == 1)
						id = db.insert("TrendEventTab", null, value);
					else if (trend.trendType == 2)
						id = db.insert("TrendGeoStatusTab", null, value);
					else if (trend.trendType == 4) 
						id = db.insert("TrendTipsTab", null, value);
					else if (trend.trendType == 6)
						id = db.insert("UserTrafficTab", null, value);
					else
						Log.e("LKRadioDatabase", "未知的动态类型: " + trend.toString());
					// Counts successful inserts only. For trends of types 1, 2 and 3 where both
					// known inserts succeed, the type 3 trend leaves id at -1 and the method
					// returns 2.
					if (id == -1){
						// Insert failed!
						Log.e("LKRadioDatabase", "cann't insert the tweet : " + trend.toString());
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

	public static Cursor queryTrends(int type){
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor mCursor = null;
		// A type other than 1, 2, 4 or 6 returns null, so callers must check the cursor before
		// using it.
		if (type == 1)
			mCursor = db.query("TrendEventTab", TrendEventColumns.columns, null, null, null, null, "created_time DESC ");
		else if (type == 2)
			mCursor = db.query("TrendGeoStatusTab", TrendGeoStatusColumns.columns, null, null, null, null, "created_time DESC ");
		else if (type == 4)
			mCursor = db.query("TrendTipsTab", TrendTipsColumns.columns, null, null, null, null, "created_time DESC ");
		else if (type == 6)
			mCursor = db.query("UserTrafficTab", UserTrafficColumns.columns, null, null, null, null, "time DESC ");

		return mCursor;
	}

}
