/*
 * Base for trend models, exposing public fields that fromJson fills from the CreateTime, ImageUrl,
 * lat, lon and TrafficSpeeds keys. compareTo sorts newest first by createdTime. toContentValues
 * returns null and reset does nothing unless a subclass overrides them.
 */
package com.solvezo.model;

import android.content.ContentValues;

import com.solvezo.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/************************************************************************************ 
 * Description : TrendBase.java, Base Class of trend models parsed from json
 * 
 ************************************************************************************/
public class TrendBase implements SerializableJson, Comparable {


	private static final long serialVersionUID = -6475363835743907514L;

	public TrendBase() {
		this((byte)0);
	}
	/**
	 * The type argument is not stored, so trendType stays 0 and the other strings are reset to "".
	 */
	public TrendBase(byte type) {
		imageUrl = "";
		title = "";
		trendText = "";
		playTitle = "";
		playEnd = "";
		bIsPlay = true;
	}
	
    @Override
    public int compareTo(Object o) {
    	TrendBase another = (TrendBase) o;
    	// The arguments are swapped to sort newest first. For example, with this at 200 and
    	// another at 100, Long.compare(100, 200) is negative, so this item comes first.
    	return Long.compare(another.createdTime, this.createdTime);
    }
	
	public ContentValues toContentValues() {
		return null;
	}

	/**
	 * Image URL Field
	 */
	public String imageUrl = "";
	/**
	 * Title Field
	 */
	public String title = "";
	/**
	 * TrendText Filed
	 */
	public String trendText = "";
	public String playTitle = "";
	public float lat;
	public float lon;
	public boolean bIsPlay = true;
	public String playEnd = "";
	public long createdTime;
	public String trafficSpeeds;
	/**
	 * 首选类型
	 */
	public short trendType;

	public boolean fromJson(JSONObject json) {
		boolean r = false;
		try {

			
			if (json.has("CreateTime")) {
				this.createdTime = json.getLong("CreateTime");
			}
			if (json.has("ImageUrl")) {
				this.imageUrl = json.getString("ImageUrl");
			}
			if (json.has("lat")) {
				// Coordinates are narrowed from double to float, keeping about seven significant
				// digits.
				this.lat = (float) json.getDouble("lat");
			}
			if (json.has("lon")) {
				this.lon = (float) json.getDouble("lon");
			}
			if (json.has("TrafficSpeeds")) {
				this.trafficSpeeds = json.getString("TrafficSpeeds");
			}
			r = true;
		} catch (JSONException je) {
			// Failure logs the message together with the whole JSON text and returns false,
			// keeping the fields already set.
			Logger.debugWithThrowable(je.getMessage()+":"+json.toString(),je);
		}
		return r;
	}

	public void reset() {
	}
}
