/*
 * Models a traffic-condition trend for one geographic item, holding the item and its report text.
 * It loads from a cursor row or from JSON, and toContentValues writes the same column names the
 * cursor constructor reads. reset sets trendType to 2, takes the title from the item's name and
 * the text from the report.
 */
package com.solvezo.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.solvezo.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拥堵Trend
 */
public class TrendGeoStatus extends TrendBase {

    private static final long serialVersionUID = -582682678118750917L;
    /**
     * Field initializers run before any constructor body, so the cursor constructor and fromJson
     * can fill this item in place.
     */
    public GeoItem            geoItem          = new GeoItem();
    private String            jamsStatus       = "";

    public TrendGeoStatus() {
        super((byte) 0);
    }

    public TrendGeoStatus(Cursor cursor) {
        // A null or empty cursor leaves jamsStatus empty and the geo item blank, and skips reset.
        if (cursor == null || cursor.getCount() == 0) {
            return;
        }
        createdTime = cursor.getLong(cursor.getColumnIndex("created_time"));
        lon = cursor.getFloat(cursor.getColumnIndex("lon"));
        lat = cursor.getFloat(cursor.getColumnIndex("lat"));
        imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
        jamsStatus = cursor.getString(cursor.getColumnIndex("geo_traffic"));
        geoItem.setId(cursor.getString(cursor.getColumnIndex("geo_id")));
        geoItem.setGeoType(cursor.getInt(cursor.getColumnIndex("geo_type")));
        geoItem.name = cursor.getString(cursor.getColumnIndex("geo_name"));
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
        values.put("geo_traffic", jamsStatus);

        values.put("geo_id", geoItem.getId());
        values.put("geo_type", geoItem.getGeoType());
        values.put("geo_name", geoItem.getName());

        return values;
    }

    @Override
    public final boolean fromJson(JSONObject json) {
        try {
            if (!super.fromJson(json)) {
                return false;
            }
            // The geo item reads its own keys from the same JSON object the base class parsed.
            geoItem.fromJson(json);
            
            if (json.has("ReportText")) {
                jamsStatus = json.getString("ReportText");
            }
            // Runs after both the item and the report are parsed, so the title reflects the item's
            // new name.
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
        trendType = 2;
        title = geoItem.name;
        trendText = jamsStatus;
    }

    public final String getJamsStatus() {
        return jamsStatus;
    }
}
