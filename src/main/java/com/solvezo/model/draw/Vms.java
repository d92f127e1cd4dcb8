/*
 * Holds one versioned set of VMS images keyed by geo ID and rebuilds it from JSON only when the
 * version string changes. The version is written to the app settings before the comparison.
 */
package com.solvezo.model.draw;

import com.solvezo.common.AppGlobals;
import com.solvezo.model.SerializableJson;
import com.solvezo.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vms implements SerializableJson {

	private static final long serialVersionUID = 4709374407028373727L;
	private String vmsVer;
	/**
	 * Null until a non-empty ForecastPoints array is parsed.
	 */
	public Map vmsItemMapList; //<String, VmsImg>
	
    public Vms()
    {
    	vmsItemMapList = null;
    	vmsVer = "";
    }    
    public Vms(String _ver)
    {
    	this();
    	vmsVer = _ver;
    }
    
	public final boolean parseJson(JSONObject json) {
		boolean retVal = false;
		try
		{
    		// A missing Version throws JSONException and takes the catch path.
    		String verStr = json.getString("Version");
    		AppGlobals.getSettings().setVmsVersion(verStr);
    		
    		// An unchanged version returns false and leaves the map as it is.
    		if( verStr.equals(vmsVer) )
    		{
    			Logger.debug("City VmsItem Not Change, Do Nothing" );
    		}
    		else
    		{
    			vmsVer = verStr;
    			
				// The old entries are removed before parsing. If ForecastPoints is missing or
				// empty, the map stays cleared, or null.
				if(vmsItemMapList!=null)
					vmsItemMapList.clear();
				
				if( json.has("ForecastPoints") )
				{
					JSONArray jsonArr = json.getJSONArray("ForecastPoints");
					
					if( jsonArr != null && jsonArr.length() > 0 )
					{
						vmsItemMapList = new HashMap();
						for (int i=0; i<jsonArr.length(); i++)
						{
							VmsImg vmsItem = new VmsImg();
							vmsItem.parseJson(jsonArr.getJSONObject(i));
							// Entries with the same mGeoID overwrite each other, so the last one
							// in the array wins.
							vmsItemMapList.put(vmsItem.mGeoID, vmsItem);
						}
					}
				}
				retVal = true;
    		}			
		}
        catch (JSONException e)
        {
           // The version is forgotten, so the next reply sends the boards again.
           vmsVer = "";
           AppGlobals.getSettings().setVmsVersion(null);
           e.printStackTrace(); 
        }
        
        return retVal;
	}
}
