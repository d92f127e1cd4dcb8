/*
 * Models a shared message trend, stored under its own columns (userName, time, content, imgurl)
 * instead of the location columns used by the other trends here. The cursor constructor and
 * toContentValues cover the same four fields, and fromJson maps sender, image, time and text from
 * JSON. Unlike the other trends in this package, its JSON path returns without calling reset.
 */
package com.solvezo.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.solvezo.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息分享
 */
public class TrendShare extends TrendBase {
    private static final long serialVersionUID = 3289616898243651512L;
    /**
     * Null until a cursor row or the ImageUrl key supplies it.
     */
    private String            mUserImgUrl      = null;

    public TrendShare() {
        super((byte) 0);
    }

    public TrendShare(Cursor cursor) {
        // A null or empty cursor returns early, so title, text and image URL stay unset and reset
        // is skipped.
        if (null == cursor || cursor.getCount() == 0) {
            return;
        }
        // The sender name goes into title and the content into trendText, the same fields fromJson
        // fills.
        title = cursor.getString(cursor.getColumnIndex("userName"));
        createdTime = cursor.getLong(cursor.getColumnIndex("time"));
        trendText = cursor.getString(cursor.getColumnIndex("content"));
        mUserImgUrl = cursor.getString(cursor.getColumnIndex("imgurl"));
        reset();
    }

    @Override
    public final ContentValues toContentValues() {
        // Location and base image fields are not written; only the four columns the cursor
        // constructor reads appear here.
        ContentValues values = new ContentValues();
        values.put("userName", title);
        values.put("time", createdTime);
        values.put("content", trendText);
        values.put("imgurl", mUserImgUrl);
        return values;
    }

    @Override
    public final boolean fromJson(JSONObject json) {
        try {
            if (!super.fromJson(json)) {
                return false;
            }
            // trendType is set here rather than in reset. If the base parse fails, this line is
            // never reached.
            trendType = 6;
            if (json.has("CreateUser")) {
                title = json.getString("CreateUser");
            }
            if (json.has("ImageUrl")) {
                mUserImgUrl = json.getString("ImageUrl");
            }
            // These keys are read after the base parse, so they overwrite anything the base set
            // for the same fields, such as createdTime.
            if (json.has("CreateTime")) {
                createdTime = json.getLong("CreateTime");
            }
            if (json.has("ShareContent")) {
                trendText = json.getString("ShareContent");
            }
            return true;
        } catch (JSONException e) {
            Logger.debugWithThrowable(e.getMessage() + ":" + json.toString(), e);
        }

        return false;
    }
}
