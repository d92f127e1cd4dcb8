// Stand-in for the social SDK's response base (com.umeng.socialize.net.request.SocializeResponse):
// reads the reply's status ("st") and lets each response class parse the rest.
package com.umeng.socialize.net.request;

import com.umeng.socom.net.SocomResponse;

import org.json.JSONObject;

public class SocializeResponse extends SocomResponse {

	protected static final String TAG = SocializeResponse.class.getName();

	public int status;

	public SocializeResponse(JSONObject jsonData) {
		super(jsonData);
		status = jsonData == null ? -1 : jsonData.optInt("st", -1);
		parseJson();
	}

	public void parseJson() {
	}
}
