/*
 * Parses one background shape (layer rank, name, type, subtype and points) from JSON and scales
 * the points to the screen.
 */
package com.solvezo.model.draw;

import com.solvezo.LKApplication;
import com.solvezo.model.GeoItem;
import com.solvezo.model.SerializableJson;
import com.solvezo.util.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ZmBackItem implements SerializableJson{

	private static final long serialVersionUID = 1161567764674196168L;

	public ArrayList zmBackItemPtList;	
	public int layerRank;
	public String name;
	public int mainType;
	public int subType;
	
	public final  boolean parseJson(JSONObject json) {
		boolean retVal = false;
		try {
			retVal = true;
			
			// Always replaced with a new list, so an item without IntCoor ends up with an empty
			// list.
			zmBackItemPtList = new ArrayList();

			//coordinates are scaled relative to a width of 320
			float scale=(float) (LKApplication.screenWidth/320.0);
			
			if (json.has("LayerRank"))
				layerRank = json.getInt("LayerRank");
			if (json.has("Name"))
				name = json.getString("Name");
			if (json.has("Type"))
				mainType = json.getInt("Type");
			if (json.has("SubType"))
				subType= json.getInt("SubType");
			if (json.has("IntCoor"))
			{
				String geoPtsStr = json.getString("IntCoor");
				String[] retArr=geoPtsStr.split("\\;");
				String []pt;
				for(int k=0;k<retArr.length;k++){
					pt=retArr[k].split("\\,");
					if(pt.length==2){
						// The cast truncates after scaling. With screenWidth 640 the scale is 2.0,
						// and "10,15" becomes (20,30). With 480 it is 1.5, and 3 becomes 4.
						IntPoint item = new IntPoint((int)(Integer.valueOf(pt[0])*scale), (int)(Integer.valueOf(pt[1])*scale));
						zmBackItemPtList.add(item);
					}
				}
			}			
		} catch (JSONException e) {
			Logger.debug(GeoItem.class + "fromJson Exception");
			e.printStackTrace();
			retVal = false;
		} 

		return retVal;
	}

}
