/*
 * Represents one named place, road or business with a numeric type, filled from server JSON keys
 * such as GeoName, GeoID, Pron and Acronym. toJson writes back only the name, id and type, so
 * items stored through Channel lose their pinyin, acronym, followed flag and speeds. Equality
 * requires the same type, id and name, and ordering uses the pinyin sort key that City.search also
 * matches against.
 */
package com.solvezo.model;

import com.solvezo.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/************************************************************************************
 * Description : GeoItem , Model Class
 * eg:北京/上帝之眼/知春路
 * 
 ************************************************************************************/

public class GeoItem extends BaseModel implements Comparable {
    private static final long serialVersionUID = 6024766329868719140L;
	/**
	 * -1 means the type is unset; City assigns 1, 2 or 3 depending on the list an item belongs to.
	 */
	private int geoType = -1;
	public String relatedRoad;
	public String mTrafficSpeeds;
	boolean isFollowed = false;
	
	public GeoItem() {
		id = "";
		name = "";
		geoType = -1;
	}
	
	public GeoItem(String id, String name, int type) {
		this();
		this.id = id;
		this.name = name;
		this.geoType = type;
	}
	
	public final int getGeoType(){
		return geoType;
	}
	public final void setGeoType(int type){
		geoType=type;
	}

	@Override
	public final void setPinyinName(String pinyinName) {
		if(pinyinName!=null){
			// Removes the "|" separators, so "zhi|chun" becomes "zhichun". A null value keeps the
			// previous pinyin.
			pinyinName = pinyinName.replace("|", "");
			super.setPinyinName(pinyinName);
		}
	}

	@Override
    public final boolean fromJson(JSONObject json) {
        boolean r = false;
		try {
			if(json.has("GeoName")) {
				this.name = json.getString("GeoName");
			}
			if(json.has("GeoID")) {
				this.id = json.getString("GeoID");
			}
			if(json.has("GeoType")) {
				this.geoType = json.getInt("GeoType");
			}
			if(json.has("IsAttention")) {
				int isAtte = json.getInt("IsAttention");
				// Followed only when the value is exactly 1; any other number clears the flag.
				isFollowed = isAtte==1;
			}
			if(json.has("Pron")) {
			setPinyinName(json.getString("Pron"));
			}
			if(json.has("Acronym")) {
				this.acron = json.getString("Acronym");
			}
			if(json.has("TrafficSpeeds")) {
				this.mTrafficSpeeds = json.getString("TrafficSpeeds");
			}
			// Absent keys keep their previous values. A value of the wrong type throws, keeping
			// the fields set before it and returning false.
			r = true;
        } catch (JSONException je) {
            Logger.debug(GeoItem.class + "fromJson Exception");
			je.printStackTrace();
        }

        return r;
    }

	@Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("GeoName", getName());
            json.put("GeoID", getId());
			json.put("GeoType", geoType);
        } catch (JSONException je) {
			je.printStackTrace();
        }
        return json;
    }
	@Override
	public final String getSortKey() {
		return super.getSortKey();
	}

	@Override
	public int compareTo(Object anotherObject) {
		// Casting fails with ClassCastException for anything that is not a GeoItem.
		GeoItem other = (GeoItem) anotherObject;
		return super.getSortKey().compareTo(other.getSortKey());
	}

	@Override
	public final String getAcron() {
		return super.getAcron();
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof GeoItem){
			GeoItem item = (GeoItem) o;
			// id and name are compared with equals, so the "" set by the constructors keeps them
			// non-null. When the fields differ, the result falls back to BaseModel's equals, which
			// this code does not override.
			if(item.geoType==geoType&&item.getId().equals(id)&&item.getName().equals(name)){
				return true;
			}
		}
		return super.equals(o);
	}
}
