/*
 * Serializable model for one zoom map: a version string, a district code and a list of
 * ZoomRankData layers. updateFromJson stores every incoming Version in the app settings first,
 * then rebuilds the layers only when that Version differs from the one held.
 */
package com.solvezo.model.draw;

import com.solvezo.common.AppGlobals;
import com.solvezo.model.SerializableJson;
import com.solvezo.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZoomMap implements SerializableJson, Serializable
{
	private static final long serialVersionUID = -8173150628677005789L;

	public ArrayList zoomRankList = null;
	private String   zoomVer = "";
	private String   districtcode = "";
	
	public ZoomMap(String version)
	{
		this();
		this.zoomVer = version;
		this.districtcode = "";
	}
	
	public ZoomMap()
	{
		
	}
	
	public final String getZoomVer(){
		return zoomVer;
	}
	
	public final boolean updateFromJson(JSONObject jsonObj){
		try {
		String version = jsonObj.getString("Version");
		AppGlobals.getSettings().setZoomVersion(version);
		// Equal versions end here with false, which ZoomMapManager uses to skip saving; for
		// example, held "3" and incoming "3" leave the layers untouched.
		if(version.equals(this.zoomVer)){
			Logger.debug("City GeoItem Not Change, Do Nothing");
			return false;
		}
		this.zoomVer = version;
		// Old layers are cleared before parsing, so if ZoomLayers is missing or empty the map
		// keeps no layers, even though the new version is already recorded.
		if(this.zoomRankList != null){
			this.zoomRankList.clear();
		}
		if(jsonObj.has("DistrictCode")){
			this.districtcode = jsonObj.getString("DistrictCode");
		}
		//to analysis the jsonobj
        if(jsonObj.has("ZoomLayers")){
		   JSONArray sArray = jsonObj.getJSONArray("ZoomLayers");
		   if(sArray != null&&sArray.length()>0){
		      this.zoomRankList = new ArrayList();
		      for(int i=0;i<sArray.length();i++){
		          JSONObject jObj = sArray.getJSONObject(i);
			      ZoomRankData zmRankData = new ZoomRankData();
			      zmRankData.updateFromJson(jObj);
			      zoomRankList.add(zmRankData);
		      }
		   }
	     }	
		
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
