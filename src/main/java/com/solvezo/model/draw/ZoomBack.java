/*
 * Keeps one versioned list of background river shapes and rebuilds it from JSON only when the
 * Version string differs from the stored one. The version is written to the app settings before
 * the comparison.
 */
package com.solvezo.model.draw;

import com.solvezo.common.AppGlobals;
import com.solvezo.model.SerializableJson;
import com.solvezo.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZoomBack implements SerializableJson {

	private static final long serialVersionUID = -7350434605201873724L;
	private String zoomBackVer;
	private ArrayList zmBackItemList=null; //ArrayList<ZmBackItem>

	public ZoomBack()
	{
		zmBackItemList = null;
		zoomBackVer = "";
	}
	public ZoomBack(String _ver)
	{
		this();
		zoomBackVer = _ver;
	}
	
	/**
	 * Empties the current list in place, so a list obtained earlier from getItems is emptied too.
	 */
	public final void clear()
	{
    	if(zmBackItemList!=null){
    		zmBackItemList.clear();
    	}
	}
	
	public final boolean parseJson(JSONObject json) {
		boolean retVal = false;
		
		try {
    		String verStr = json.getString("Version");
    		AppGlobals.getSettings().setZoomBackVersion(verStr);
    		
    		// An unchanged version returns false and keeps the current items.
    		if( verStr.equals(zoomBackVer) )
    		{
    			Logger.debug("City GeoItem Not Change, Do Nothing" );
    		}
    		else
    		{
    			// Set before the rivers are parsed, so a JSONException further down leaves the new
    			// version recorded with whatever items were added.
    			zoomBackVer = verStr;
    			this.clear();
       		
    			//Rivers
    			if(json.has("Rivers")){
    				JSONArray jsonArr = json.getJSONArray("Rivers");
				
    				// When Rivers is missing or empty, the old list stays cleared, or stays null.
    				if( jsonArr != null && jsonArr.length() > 0 )
    				{
    					zmBackItemList = new ArrayList();
    					for (int i=0; i<jsonArr.length(); i++)
    					{
    						ZmBackItem zm = new ZmBackItem();
    						zm.parseJson(jsonArr.getJSONObject(i));
    						zmBackItemList.add(zm);
    					}
    				}
    			}
    			retVal = true;
    		}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return retVal;
	}
	
	/**
	 * Returns the internal list itself, which may be null.
	 */
	public final ArrayList getItems(){
		return zmBackItemList;
	}
}
