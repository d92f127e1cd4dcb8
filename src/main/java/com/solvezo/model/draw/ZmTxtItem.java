/*
 * Reads a map text label's string, position, direction and class from JSON. Only the position is
 * scaled by screenWidth/320.
 */
package com.solvezo.model.draw;

import com.solvezo.LKApplication;
import com.solvezo.model.GeoItem;
import com.solvezo.model.SerializableJson;
import com.solvezo.util.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ZmTxtItem implements SerializableJson, Serializable{
	private static final long serialVersionUID = 4676725643162409122L;
	public String zmTxtName = "";
	public IntPoint zmTxtPt = null;
	public int zmTxtAngle = 0;
	public int zmTxtClass = 0;
	
	public final boolean parseJson(JSONObject json) {
		try {
			// With screenWidth 640, position "10,20" becomes (20,40).
			float scale=(float) (LKApplication.screenWidth/320.0);
			if (json.has("Text"))
				zmTxtName = json.getString("Text");
			if (json.has("Position"))
				{
					String posistr = json.getString("Position");
					String []retArr=posistr.split("\\,");
					if(retArr.length==2){
					zmTxtPt = new IntPoint((int)(Integer.valueOf(retArr[0])*scale), (int)(Integer.valueOf(retArr[1])*scale));
					}
				}
			if (json.has("Direction"))
				zmTxtAngle = json.getInt("Direction");
			if (json.has("Class"))
				zmTxtClass = json.getInt("Class");
		} catch (JSONException e) {
			Logger.debug(GeoItem.class + "fromJson Exception");
			e.printStackTrace();
		} 

		// The method returns false after a clean parse as well as after a JSONException.
		return false;
	}
	
}
