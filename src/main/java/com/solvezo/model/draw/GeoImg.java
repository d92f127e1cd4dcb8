/*
 * Parses a JSON map image into point lists on top of the base fields that ImgBase reads. Each
 * point field arrives as a string, with ';' between entries and ',' between numbers; entries with
 * the wrong number count are skipped. The north arrow is a single "x,y" pair. A key that is absent
 * leaves its field null.
 */
package com.solvezo.model.draw;

import android.graphics.Point;

import com.solvezo.util.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoImg extends ImgBase {
	private static final long serialVersionUID = -4425823650373150567L;
	
	public IntPoint mNorthArw=null;
	public ArrayList mBigNodeList=null; //ArrayList<IntPoint>
	public ArrayList mSmallNodeList=null; //ArrayList<IntPoint>
	/**
	 * Each entry holds a point plus a third integer, read from "x,y,n" triples.
	 */
	public ArrayList mDirectionArrowList=null; //ArrayList<IndexedPoint>
	
	@Override
	public final boolean parseJson(JSONObject json)
	{
		boolean re=true;
		// The base result is not kept, so re below reports only JSONExceptions from this class's
		// own keys.
		super.parseJson(json);

		try
		{
			if (json.has("BigNode"))
			{
				String bignodestr = json.getString("BigNode");
				// split drops trailing empty strings, so "10,20;30,40;" gives two entries and two
				// points.
				String []strArr=bignodestr.split("\\;");
				String ptarr[]=null;
				mBigNodeList=new ArrayList();
				for(int i=0;i<strArr.length;i++){
					ptarr=strArr[i].split("\\,");
					// An entry without exactly two numbers is skipped silently. A non-numeric one
					// makes Integer.valueOf throw NumberFormatException, which this catch does not
					// handle.
					if(ptarr.length==2){
						IntPoint ip=new IntPoint(Integer.valueOf(ptarr[0]), Integer.valueOf(ptarr[1]));
						mBigNodeList.add(ip);
					}
				}
			}
			if (json.has("SmallNode"))
			{
				String smallnodestr = json.getString("SmallNode");
				String []strArr=smallnodestr.split("\\;");
				String ptarr[]=null;
				mSmallNodeList=new ArrayList();
				for(int i=0;i<strArr.length;i++){
					ptarr=strArr[i].split("\\,");
					if(ptarr.length==2){
						IntPoint ip=new IntPoint(Integer.valueOf(ptarr[0]), Integer.valueOf(ptarr[1]));
						mSmallNodeList.add(ip);
					}
				}
			}
			if (json.has("DirectionArrow"))
			{
				String directionarrowstr = json.getString("DirectionArrow");
				String []strArr=directionarrowstr.split("\\;");
				String ptarr[]=null;
				mDirectionArrowList=new ArrayList();
				for(int i=0;i<strArr.length;i++){
					ptarr=strArr[i].split("\\,");
					if(ptarr.length==3){
						Point p=new Point(Integer.valueOf(ptarr[0]), Integer.valueOf(ptarr[1]));
						IndexedPoint ip=new IndexedPoint(p,Integer.valueOf(ptarr[2]));
						mDirectionArrowList.add(ip);
					}
				}
			}
			if (json.has("NorthArrow"))
			{
				String northarrowstr = json.getString("NorthArrow");
				String ptarr[]=null;
				ptarr=northarrowstr.split("\\,");
				if(ptarr.length==2)
					mNorthArw=new IntPoint(Integer.valueOf(ptarr[0]), Integer.valueOf(ptarr[1]));
			}	
		}
		catch( JSONException e )
		{
			Logger.debugWithThrowable(e.getMessage()+":" + json.toString(), e);
			re=false;
		}
		
		return re;
	}
}
