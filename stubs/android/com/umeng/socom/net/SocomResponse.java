// Stand-in for the social SDK's base response (com.umeng.socom.net.SocomResponse): keeps the
// reply's JSON for the response classes to parse.
package com.umeng.socom.net;

import org.json.JSONObject;

public class SocomResponse {

	protected JSONObject jsonData;

	public SocomResponse(JSONObject jsonData) {
		this.jsonData = jsonData;
	}
}
