/*
 * Serializable data for one zoom layer: its rank, a bounds string, and lists of geo, text and POI
 * items built from JSON arrays. updateFromJson fills only the fields whose keys are present, and
 * toRect turns the bounds string into an Android Rect.
 */
package com.solvezo.model.draw;

import android.graphics.Rect;

import com.solvezo.LKApplication;
import com.solvezo.model.GeoItem;
import com.solvezo.model.SerializableJson;
import com.solvezo.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZoomRankData implements SerializableJson,  Serializable
{
	private static final long serialVersionUID = 3119217902966457108L;

	public int layerRank = 0;
	
	public ArrayList zmGeoList;
	public ArrayList zmTxtList;
	public ArrayList zmPoiList;
	public String strBoundRect;
	
	public final Rect toRect(){
		float scale = LKApplication.screenScale;
		Rect rect = null;
		// Strips parentheses and splits on commas, so "(0,0,100,50)" becomes four parts; any other
		// count returns null, and a non-numeric part throws NumberFormatException. strBoundRect
		// must be non-null before this call.
		String[] bounds = this.strBoundRect.replaceAll("\\(", "").
		          replaceAll("\\)","").split("\\,");
		//left,top,right,bottom
		final int length = 4;
		if(bounds.length == length){
			final int left   = Integer.parseInt(bounds[0]);
			final int top    = Integer.parseInt(bounds[1]);
			// Only right and bottom are multiplied by screenScale and truncated; with scale 1.5,
			// "(0,0,100,50)" gives Rect(0,0,150,75).
			final int right  = (int)(scale*Integer.parseInt(bounds[2]));
			final int bottom = (int)(scale*Integer.parseInt(bounds[3]));
			rect = new Rect(left,top,right,bottom);
		}
		return rect;
	}
	
	/**
	 * Each list is replaced only when its array has elements; a missing or empty array leaves the
	 * earlier list, or null, in place.
	 */
	public final boolean updateFromJson(JSONObject jsonObj) 
	{
		try 
		{
			if(jsonObj.has("BoundRect")){
				strBoundRect = jsonObj.getString("BoundRect");
			}
		    if(jsonObj.has("LayerRank")){
               layerRank = jsonObj.getInt("LayerRank");
			}
            //to analysis the jsonobj
            if(jsonObj.has("GeoLayer")){
				JSONArray sArray = jsonObj.getJSONArray("GeoLayer");
				if(sArray != null && sArray.length()>0){
				   zmGeoList = new ArrayList();
				   for(int i=0;i<sArray.length();i++){
				       JSONObject jObj = sArray.getJSONObject(i);
					   ZmGeoItem mZmGeoItem = new ZmGeoItem();
					   mZmGeoItem.parseJson(jObj);
					   zmGeoList.add(mZmGeoItem);
				   }
				}
			}
			if(jsonObj.has("TextLayer")){
				JSONArray sArray = jsonObj.getJSONArray("TextLayer");
				if(sArray != null&&sArray.length()>0){
				   zmTxtList = new ArrayList();
				   for(int i=0;i<sArray.length();i++){
				       JSONObject jObj = sArray.getJSONObject(i);
					   ZmTxtItem mZmTxtItem = new ZmTxtItem();
					   mZmTxtItem.parseJson(jObj);
					   zmTxtList.add(mZmTxtItem);
				   }
				}
			}
			if(jsonObj.has("PoiLayer")){
				final String tag = "PoiLayer";
				JSONArray sArray = jsonObj.getJSONArray(tag);
				if(sArray != null&&sArray.length()>0){
				   zmPoiList = new ArrayList();
				   for(int i=0;i<sArray.length();i++){
				       sArray.getJSONObject(i);
					   ZmPoiItem mZmPoiItem = new ZmPoiItem();
					   zmPoiList.add(mZmPoiItem);
				   }
				}
			}
		} 
		catch (JSONException e) 
		{
			// Parsing stops at the first JSONException, so fields and lists set before it keep
			// their new values and false is returned.
			Logger.debug(GeoItem.class + "fromJson Exception");
			e.printStackTrace();
			return false;
		}
        
		return true;
	}
}
