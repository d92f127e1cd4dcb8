/*
 * Reads image size, geo ID and two layers (polylines and note texts) from JSON into public fields.
 * The layers are parsed by delegating each array element to PolylineItem or NoteTextItem.
 */
package com.solvezo.model.draw;

import com.solvezo.model.SerializableJson;
import com.solvezo.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImgBase implements SerializableJson {
	private static final long serialVersionUID = -7936484304328835497L;
	public int nImgWidth=0;
	public int nImgHeight=0;
	
	/**
	 * Set only when GeoID is present.
	 */
	public int mGeoType; //taken from the 8th character of the GeoID
	
	public ArrayList mPolylineList = null; //ArrayList<PolylineItem>
	public ArrayList mTxtList = null; //ArrayList<NoteTextItem>
	public String mGeoID="";

	public boolean parseJson(JSONObject json) {
		try {
			boolean re = false;

			if (json.has("ImgWidth"))
    			nImgWidth = json.getInt("ImgWidth");
    		if (json.has("ImgHeight"))
    			nImgHeight = json.getInt("ImgHeight");
    		
    		// A GeoID shorter than 8 characters makes substring throw
    		// StringIndexOutOfBoundsException, which the JSONException catch does not handle. A
    		// non-digit character makes Integer.valueOf throw NumberFormatException. For an ID
    		// whose 8th character is '3', mGeoType is 3.
    		if (json.has("GeoID"))
			{
    			mGeoID=json.getString("GeoID");
    			String geotype=mGeoID.substring(7,8);
    			mGeoType=Integer.valueOf(geotype);
			}
    		
			if (json.has("PolylineLayer"))
			{
				JSONArray jsonArr = json.getJSONArray("PolylineLayer");
				
				// A missing or empty array leaves the list null, not empty.
				if( jsonArr != null && jsonArr.length() > 0 )
				{	
					mPolylineList = new ArrayList();
					
					for (int i=0; i<jsonArr.length(); i++)
					{
						PolylineItem tmpLines = new PolylineItem();
						// The item's own success flag is ignored, so a partly parsed item is still
						// added.
						tmpLines.parseJson(jsonArr.getJSONObject(i));
						mPolylineList.add(tmpLines);
					}
				}
			}
			if (json.has("TextLayer"))
			{
				JSONArray jsonArr = json.getJSONArray("TextLayer");
				
				if( jsonArr != null && jsonArr.length() > 0 )
				{
					mTxtList = new ArrayList();
					
					for (int i=0; i<jsonArr.length(); i++)
					{
						NoteTextItem noteTxt = new NoteTextItem();
						noteTxt.parseJson(jsonArr.getJSONObject(i));
						mTxtList.add(noteTxt);
					}
				}
			}
			re = true;
			return re;
		} catch (JSONException e) {
			Logger.debugWithThrowable(e.getMessage() + ":" + json.toString(), e);
		}
		return false;
	}

}
