// Stand-in for the social SDK's log reply (com.umeng.socialize.request.AdLog) that
// LogRequest.postLog returns.
package com.umeng.socialize.request;

import com.umeng.socialize.net.request.SocializeResponse;

import org.json.JSONObject;

public class AdLog extends SocializeResponse {

	public AdLog(JSONObject jsonData) {
		super(jsonData);
	}
}
