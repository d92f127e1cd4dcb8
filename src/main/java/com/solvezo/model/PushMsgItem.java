/*
 * Carries one push message, meaning its text, image link, web link and time, between server JSON,
 * database rows and ContentValues. The Cursor constructor and toContentValues share the column
 * names time, content, image_url and web_url, so a stored row reads back into the same fields.
 * Items sort oldest first by time.
 */
package com.solvezo.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.solvezo.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/************************************************************************************
 * Description : Push Msg Item Bean, Model Class
 * 
 ************************************************************************************/

public class PushMsgItem implements SerializableJson, Comparable {
	private static final long serialVersionUID = -8388711644068113764L;

	private String pushContent;
	private String pushImgUrl;
	private String pushWebUrl;
	private long pushTime;

	public PushMsgItem(){
		pushContent="";
		pushImgUrl = "";
		pushWebUrl = "";
		pushTime=0;
	}
	
	public PushMsgItem(Cursor c) {
		// The cursor must already sit on a row. A null or empty cursor leaves the strings null and
		// the time 0, unlike the no-argument constructor, which sets "".
		if(c!=null && c.getCount()!=0){
			pushTime = c.getLong(c.getColumnIndex("time"));
			pushContent = c.getString(c.getColumnIndex("content"));
			pushImgUrl = c.getString(c.getColumnIndex("image_url"));
			pushWebUrl = c.getString(c.getColumnIndex("web_url"));
		}
	}

	public final ContentValues toContentValues() {
		ContentValues cv = new ContentValues();

		cv.put("time", pushTime);
		cv.put("content", pushContent);
		cv.put("image_url", pushImgUrl);
		cv.put("web_url", pushWebUrl);

		return cv;
	}

	public final boolean fromJson(JSONObject json) {
        boolean r = false;
		try {
			if(json.has("Content")) {
				this.pushContent = json.getString("Content");
			}
			if(json.has("ImageUrl")) {
				this.pushImgUrl = json.getString("ImageUrl");
			}
			if(json.has("WebUrl")) {
				this.pushWebUrl = json.getString("WebUrl");
			}
			if(json.has("PushTime")) {
				this.pushTime = json.getLong("PushTime");
			}
			// Keys missing from the JSON keep the defaults. A wrong-typed value returns false
			// after keeping the fields set before it.
			r = true;
        } catch (JSONException je) {
            Logger.debug(GeoItem.class + "fromJson Exception");
			je.printStackTrace();
        }

        return r;
    }
	public final String getContent() {
		return pushContent;
	}

	public final String getImgUrl() {
		return pushImgUrl;
	}
	
	@Override
	public int compareTo(Object o) {
		PushMsgItem item = (PushMsgItem) o;
		// Ascending order, so an item with time 100 sorts before one with 200.
		return Long.compare(pushTime, item.pushTime);
	}

	public final String getWebUrl() {
		return pushWebUrl;
	}

	public final long getTime() {
		return pushTime;
	}
}
