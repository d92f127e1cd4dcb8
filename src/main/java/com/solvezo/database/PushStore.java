/*
 * Keeps one process-wide store for push messages. getInstance builds the shared static helper
 * once, and the static methods insert, clear, trim and list rows through it, so getInstance must
 * be called first.
 */
package com.solvezo.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solvezo.model.PushMsgItem;

import java.util.ArrayList;

public final class PushStore {
	private static PushStore instance = null;
	private static PushDatabaseHelper helper = null;
	private Context context = null;

	private PushStore(Context context) {
		this.context = context;
		helper = new PushDatabaseHelper(context);
	}

	public static synchronized PushStore getInstance(Context context){
		if (null == instance)
			instance = new PushStore(context);
		return instance;
		
	}
	
	public static void close(){
		if (null != instance){
			helper.close();
			instance = null;
		}		
	}

	/**
	 * Each message becomes a row through toContentValues. Only inserts that return a row id are
	 * counted, and null or empty input returns 0.
	 */
	public static int insertPushMsgs(final ArrayList<PushMsgItem> msgs){
		int count = 0;
		if (null != msgs && msgs.size()!=0){
			Log.i("LKPushDatabase", ("insert count =" + msgs.size()));
			SQLiteDatabase db = helper.getWritableDatabase();
			try {
				long id;
				// One transaction covers every insert; endTransaction in finally rolls it back if
				// an exception escapes before setTransactionSuccessful.
				db.beginTransaction();
				for (PushMsgItem msg : msgs){
					id = db.insert("PushMsgTab", null, msg.toContentValues());
					if (id == -1){
						// Insert failed!
						Log.e("LKPushDatabase", "cann't insert the push msg : " + msg.toString());
					}
					else{
						count++;	
						Log.v("TAG", "Insert Push Msg");
					}
				}
				db.setTransactionSuccessful();				
			}finally{
				db.endTransaction();	
			}
		}
		return count;
	}
	
	public static void clearPushMsgs(){
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("DELETE FROM PushMsgTab");
	}
	
	// Keeps only the 12 newest push messages
	public static void trimPushMsgs(){
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor mCursor = db.query("PushMsgTab", PushMsgColumns.columns, null, null, null, null, "time DESC ");
		if(null != mCursor && mCursor.moveToFirst() && mCursor.getCount() > 12){
			// moveToFirst leaves the cursor at row 0, so move(11) lands on row 11, the 12th
			// newest. With 15 rows sorted by time descending, rows 12 to 14 are deleted as older,
			// and any row that shares the cutoff time stays.
			mCursor.move(11);
			PushMsgItem mMsg = new PushMsgItem(mCursor);
			db.execSQL("DELETE FROM PushMsgTab WHERE time < "
					+ mMsg.getTime());
		}
		mCursor.close();
	}
	
	public static Cursor queryPushMsgs(){
		SQLiteDatabase db = helper.getReadableDatabase();
		return db.query("PushMsgTab", PushMsgColumns.columns, null, null, null, null, "time DESC ");
	}

}
