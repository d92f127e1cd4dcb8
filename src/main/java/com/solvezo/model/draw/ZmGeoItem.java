/*
 * Parses one road section (ID, class, declared point count and a point list scaled to the screen)
 * and gives the axis-aligned bounds of its points. getBounds needs parseJson to have run first,
 * because zmPtList starts null.
 */
package com.solvezo.model.draw;

import android.graphics.Rect;

import com.solvezo.LKApplication;
import com.solvezo.model.GeoItem;
import com.solvezo.model.SerializableJson;
import com.solvezo.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ZmGeoItem implements SerializableJson, Serializable{
	private static final long serialVersionUID = 4921538032009980431L;
	public String zmGeoId = "";
	public int zmGeoType = 1;
	/**
	 * Read from JSON but not compared with the number of points actually parsed.
	 */
	public int zmGeoLinePtsNum = 0;
	public ArrayList zmPtList = null; //ArrayList<IntPoint>

	//bounding rectangle of all points
	public final  Rect getBounds()
	{
		// With an empty list the loop never runs, and Rect(0,0,0,0) is returned. With a null list,
		// size() throws NullPointerException.
		int maxLon = 0;
		int maxLat = 0;
		int minLon = 0; 
		int minLat = 0;
		
		for(int i=0; i< zmPtList.size(); i++)
		{
			// The first point seeds all four bounds. Later points only widen them. Points (5,8)
			// and (2,10) give Rect(2,8,5,10).
			if(i==0)
			{
    			minLon = ((IntPoint)zmPtList.get(i)).x;
    			minLat = ((IntPoint)zmPtList.get(i)).y;
    			maxLon = ((IntPoint)zmPtList.get(i)).x;
    			maxLat = ((IntPoint)zmPtList.get(i)).y;
			}
			else
			{
    			if( minLon > ((IntPoint)zmPtList.get(i)).x )
    				minLon = ((IntPoint)zmPtList.get(i)).x;
    			
    			if( minLat > ((IntPoint)zmPtList.get(i)).y )
    				minLat = ((IntPoint)zmPtList.get(i)).y;
    			
    			if( maxLon < ((IntPoint)zmPtList.get(i)).x )
    				maxLon = ((IntPoint)zmPtList.get(i)).x;
    			
    			if( maxLat < ((IntPoint)zmPtList.get(i)).y )
    				maxLat = ((IntPoint)zmPtList.get(i)).y;
			}
		}

		return new Rect(minLon, minLat, maxLon, maxLat);	
	}
	
	public final boolean parseJson(JSONObject json) {
		boolean retVal = false;
		try {
			retVal = true;
			
			zmPtList = new ArrayList();

			//coordinates are scaled relative to a width of 320
			float scale=(float) (LKApplication.screenWidth/320.0);
			
			if (json.has("MainSectionID"))
				zmGeoId = json.getString("MainSectionID");
			if (json.has("Class"))
				zmGeoType = json.getInt("Class");
			if (json.has("LinePtsNum"))
				zmGeoLinePtsNum = json.getInt("LinePtsNum");
			if (json.has("Points"))
			{
				String geoPtsStr = json.getString("Points");
				String[] retArr=geoPtsStr.split("\\;");
				String []pt;
				for(int k=0;k<retArr.length;k++){
					pt=retArr[k].split("\\,");
					if(pt.length==2){
						// Entries without exactly two numbers are skipped. The cast truncates the
						// scaled values toward zero.
						IntPoint item = new IntPoint((int)(Integer.valueOf(pt[0])*scale), (int)(Integer.valueOf(pt[1])*scale));
						zmPtList.add(item);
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
