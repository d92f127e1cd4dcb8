/*
 * Holds one road polyline: its section ID, point list, width and traffic status, filled from JSON
 * or by the two-argument constructor. Points arrive as "x,y" pairs joined by ';'.
 */
package com.solvezo.model.draw;

import com.solvezo.model.SerializableJson;
import com.solvezo.util.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PolylineItem implements SerializableJson{

	private static final long serialVersionUID = -8748553636204241773L;

	public String lineID;	
	public ArrayList ptsList; //ArrayList<IntPoint>
	public int nLineWid;
	
	//traffic information
    public int mTrafficSpeed = 0;	
	/**
	 * parseJson does not set mTrafficSpeed, so it keeps its initial 0.
	 */
	public int mTrafficStatus = 0;
	
	/**
	 * The width starts at 0 here. The arrow constructor below uses 2, and parseJson replaces
	 * either value when "Width" is present.
	 */
	public PolylineItem()
	{
		lineID = "";
		ptsList = null;
		nLineWid = 0;
	}
	
	/**
	 * Stores the caller's list itself, so later changes to _pts show up in this item.
	 */
	public PolylineItem(String _linID, ArrayList _pts)
	{
		lineID = _linID;
		ptsList = _pts;
		nLineWid = 2;
	}
	
	public final boolean parseJson(JSONObject json) {
		boolean retVal = false;
		try {
			retVal = true;
			
			if (json.has("MainSectionID"))
				lineID = json.getString("MainSectionID");
			if (json.has("Points"))
			{
				String ptsstr = json.getString("Points");
				String []ptsstrArr=ptsstr.split("\\;");
				// The list is rebuilt whenever Points is present. "1,2;3,4" gives two points, and
				// an empty string gives an empty list.
				ptsList=new ArrayList();
				String []xy;
				for(int i=0;i<ptsstrArr.length;i++){
					xy=ptsstrArr[i].split("\\,");
					// Pairs with any other count are skipped.
					if(xy.length==2){
						IntPoint p =new IntPoint(Integer.valueOf(xy[0]),Integer.valueOf(xy[1]));
						ptsList.add(p);
					}
				}
			}
			if (json.has("TrafficSpeeds"))
			{
				String ptsstr = json.getString("TrafficSpeeds");
				String []ptsstrArr=ptsstr.split("\\,");
				// TrafficSpeeds is comma-separated, and only its second field is read, into
				// mTrafficStatus. For "40,2" the status is 2.
				// A single value carries no status; mTrafficStatus keeps its value.
				if (ptsstrArr.length > 1)
					mTrafficStatus=Integer.valueOf(ptsstrArr[1]);
			}
			if (json.has("Width"))
				nLineWid = json.getInt("Width");
			
		} catch (JSONException e) {
    		Logger.debugWithThrowable(e.getMessage() + ":" + json.toString(), e);
			retVal = false;
		}
		return retVal;
	}
}
