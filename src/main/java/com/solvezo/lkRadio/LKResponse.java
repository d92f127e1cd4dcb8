/*
 * Turns the server's JSON replies, which carry an integer Status and an optional Result object,
 * into values the app can use. Both parsers log the raw JSON first and treat Status 1 as success.
 */
package com.solvezo.lkRadio;

import com.solvezo.function.CommonResponse;
import com.solvezo.util.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LKResponse implements Serializable{

	private static final long serialVersionUID = 3519962197957449562L;
	
	
	private static Map responseCache = new HashMap();
	private transient int lastStatus = -1;
	private transient int stateCode = -1;
	private transient long lastTime = -1;
	
	/**
	 * Any other Status leaves the result without Result data. A missing or unreadable Status is
	 * caught below and marks the response as failed.
	 */
	public static CommonResponse parseCommonResponse(JSONObject json){
		Logger.info(json.toString());
		CommonResponse result = new CommonResponse();
		try {
			result.statusValue = json.getInt("Status");
			if(result.statusValue == 1){
				if(json.has("Result")){
					result.setResultJson(json.getJSONObject("Result"));
				}
			}
		} catch (JSONException e) {
			// A Result that is not an object fails the response, as it cannot be read.
			result.statusValue = 0;
			result.returnValue1 = "请求结果异常,错误码：103";
			e.printStackTrace();
		}
		return result;
	}

	public static JSONObject parseResultObject(JSONObject obj)throws JSONException{
		Logger.debug(obj.toString());
		// Unlike parseCommonResponse, a missing Status throws to the caller.
		return obj.getInt("Status") == 1?(obj.has("Result")?obj.getJSONObject("Result"):null):null; 
	}
}
