/*
 * Holds one text label, with its position, angle and type, read from JSON. Each key is optional,
 * and a missing key keeps the field default.
 */
package com.solvezo.model.draw;

import com.solvezo.model.SerializableJson;
import com.solvezo.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteTextItem implements SerializableJson{

	private static final long serialVersionUID = 5654307959827354722L;

	public String text = "";
	public int textAngle = 0;
	public int textType = 1;
	public IntPoint textPos = null;
	
	public final boolean parseJson(JSONObject json) {
		boolean retVal = false;
		try {
			retVal = true;
			
			if (json.has("Position"))
			{
				String pos = json.getString("Position");
				String []posArr=pos.split("\\,");
				// A position without exactly two numbers leaves textPos null.
				if(posArr.length==2){
					textPos=new IntPoint(Integer.valueOf(posArr[0]),Integer.valueOf(posArr[1]));
				}
			}
			if (json.has("Text"))
			{
				text=json.getString("Text");
			}
			if (json.has("Direction"))
			{
				// Direction is stored in textAngle as read, with no conversion.
				textAngle=json.getInt("Direction");
			}
			if (json.has("TextType"))
			{
				textType=json.getInt("TextType");
			}
			
		} catch (JSONException e) {
    		Logger.debugWithThrowable(e.getMessage() + ":" + json.toString(), e);
			retVal = false;
		}
		
		return retVal;
	}
}
