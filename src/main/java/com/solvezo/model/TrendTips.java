/*
 * Models a travel-tip trend whose body text comes from the content field. It loads from a cursor
 * row or from the TravelTipsContent JSON key, and toContentValues writes the same column names.
 * reset assigns trendType 4 and a fixed title, and copies content into trendText.
 */
package com.solvezo.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.solvezo.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出行提示
 */
public class TrendTips extends TrendBase {

    private static final long serialVersionUID = 3453230212153975175L;
    /**
     * Null until loaded; if neither source supplies it, reset copies null into trendText.
     */
    public String content;

    public TrendTips() {
        super((byte) 0);
    }

    public TrendTips(Cursor cursor) {
        // A null or empty cursor returns early without reset, leaving content null.
        if (cursor == null || cursor.getCount() == 0) {
            return;
        }
        createdTime = cursor.getLong(cursor.getColumnIndex("created_time"));
        lon = cursor.getFloat(cursor.getColumnIndex("lon"));
        lat = cursor.getFloat(cursor.getColumnIndex("lat"));
        imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
        content = cursor.getString(cursor.getColumnIndex("content"));
        reset();
    }

    @Override
    public final ContentValues toContentValues() {
        super.toContentValues();

        ContentValues values = new ContentValues();
        values.put("created_time", createdTime);
        values.put("lon", lon);
        values.put("lat", lat);
        values.put("image_url", imageUrl);
        values.put("content", content);
        return values;
    }

    @Override
    public final boolean fromJson(JSONObject json) {
        try {
            if (!super.fromJson(json)) {
                return false;
            }
            if (json.has("TravelTipsContent")) {
                content = json.getString("TravelTipsContent");
            }

            // Called only after a successful parse, so trendText picks up the new content.
            this.reset();
            return true;
        } catch (JSONException e) {
            Logger.debugWithThrowable(e.getMessage() + ":" + json.toString(), e);
        }

        return false;
    }

    @Override
    public final void reset() {
        super.reset();
        trendType = 4;
        // The title is the same fixed text for every tip, whatever its content.
        title = "出行提示";
        trendText = content;
    }
}
