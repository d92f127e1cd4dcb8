/*
 * Parses one VMS board image: the base layers, a car arrow point and two lists of road arrows,
 * each arrow a polyline. The image size is fixed at 480×690 whatever the JSON says.
 */
package com.solvezo.model.draw;

import org.json.JSONException;
import org.json.JSONObject;

import com.solvezo.util.Logger;

import java.util.ArrayList;

public class VmsImg extends ImgBase {
	private static final long serialVersionUID = -336483003057616987L;
	public IntPoint mCarArw=null;
	public ArrayList mSideRoadArrowList=null;  //ArrayList<PolylineItem>
	public ArrayList mEndRoadArrowList=null;  //ArrayList<PolylineItem>
	
	public VmsImg()
	{
		super();
		nImgWidth = 480;
		nImgHeight = 690;
	}

	@Override
	public final boolean parseJson(JSONObject json) {
		boolean retVal = false;
		retVal=super.parseJson(json);
		
		// Reset after super.parseJson, because the base reads ImgWidth/ImgHeight from the JSON and
		// would otherwise change the fixed size.
		nImgWidth = 480;
		nImgHeight = 690;
		
		try {
			retVal = true;
			
			if (json.has("CarArrow"))
			{
				String carArw = json.getString("CarArrow");
				String []carArrr=carArw.split("\\,");
				if(carArrr.length==2){
					mCarArw=new IntPoint(Integer.valueOf(carArrr[0]),Integer.valueOf(carArrr[1]));
				}				
			}
			if (json.has("SideRoadArrow"))
			{
				mSideRoadArrowList=new ArrayList();
				String sideRoadArrowStr = json.getString("SideRoadArrow");
				// '|' separates arrows, ';' separates points and ',' separates coordinates.
				// "1,2;3,4|5,6" gives two PolylineItems, with 2 points and 1 point, each 2 wide
				// from the constructor.
				String []sideRoadArrStr=sideRoadArrowStr.split("\\|");
				for(int i=0; i<sideRoadArrStr.length;i++){
					String []sideRoadArStr=sideRoadArrStr[i].split("\\;");
					ArrayList pts=new ArrayList();
					String pt=null;
					String []xy=null;
					for(int idx=0;idx<sideRoadArStr.length;idx++){
						pt=sideRoadArStr[idx];
						xy=pt.split("\\,");
						if(xy.length==2){
							pts.add(new IntPoint(Integer.valueOf(xy[0]),Integer.valueOf(xy[1])));
						}
					}
					// An arrow whose points all fail the two-number check is still added, with an
					// empty point list.
					PolylineItem pl=new PolylineItem("",pts);
					mSideRoadArrowList.add(pl);
				}
			}
			if (json.has("EndRoadArrow"))
			{
				mEndRoadArrowList=new ArrayList();
				String endRoadArrowStr = json.getString("EndRoadArrow");
				String []endRoadArrStr=endRoadArrowStr.split("\\|");
				for(int i=0; i<endRoadArrStr.length;i++){
					String []endRoadArStr=endRoadArrStr[i].split("\\;");
					ArrayList pts=new ArrayList();
					String pt=null;
					String []xy=null;
					for(int idx=0;idx<endRoadArStr.length;idx++){
						pt=endRoadArStr[idx];
						xy=pt.split("\\,");
						if(xy.length==2){
							pts.add(new IntPoint(Integer.valueOf(xy[0]),Integer.valueOf(xy[1])));
						}
					}
					PolylineItem pl=new PolylineItem("",pts);
					mEndRoadArrowList.add(pl);
				}
			}		
		} catch (JSONException e) {
    		Logger.debugWithThrowable(e.getMessage() + ":" + json.toString(), e);
			retVal = false;
		}
		
		return retVal;
	}
}
