// Stand-in for the social SDK's friends cache (com.umeng.socialize.db.FriendDao): a platform
// account's friends in a local SQLite table, the ones used last first.
package com.umeng.socialize.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.umeng.socialize.bean.FriendEntry;

import java.util.ArrayList;
import java.util.List;

public class FriendDao extends SQLiteOpenHelper {

	public FriendDao(Context context) {
		super(context, "umeng_socialize_friends.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE friends (usid TEXT, fid TEXT, name TEXT, pinyin TEXT, used INTEGER,"
				+ " PRIMARY KEY (usid, fid))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void insertFriend(FriendEntry friend) {
		ContentValues values = new ContentValues();
		values.put("usid", friend.usid == null ? "" : friend.usid);
		values.put("fid", friend.fid);
		values.put("name", friend.name);
		values.put("pinyin", friend.pinyin);
		values.put("used", System.nanoTime());
		getWritableDatabase().insertWithOnConflict("friends", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public List queryFriends(String usid) {
		return query(usid, null);
	}

	public List queryFriendsLimited(String usid, int limit) {
		return query(usid, String.valueOf(limit));
	}

	private List query(String usid, String limit) {
		List list = new ArrayList();
		Cursor c = getReadableDatabase().query("friends", new String[] { "fid", "name", "pinyin" }, "usid = ?",
				new String[] { usid == null ? "" : usid }, null, null, "used DESC", limit);
		try {
			while (c.moveToNext()) {
				FriendEntry friend = new FriendEntry(c.getString(0), c.getString(1), c.getString(2));
				friend.usid = usid;
				list.add(friend);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
