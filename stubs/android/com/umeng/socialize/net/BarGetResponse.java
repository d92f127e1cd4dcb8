// Stand-in for the social SDK's action-bar reply (com.umeng.socialize.net.BarGetResponse): the
// entity key, session and counts of one descriptor.
package com.umeng.socialize.net;

import com.umeng.socialize.net.request.SocializeResponse;

import org.json.JSONObject;

public class BarGetResponse extends SocializeResponse {

	public String entityKey;
	public String sessionID;
	public int likeCount, liked, shareCount, pv, commentCount;

	public BarGetResponse(JSONObject jsonData) {
		super(jsonData);
	}

	@Override
	public void parseJson() {
		if (jsonData != null) {
			entityKey = jsonData.optString("ek", null);
			sessionID = jsonData.optString("sid", null);
			likeCount = jsonData.optInt("lk");
			liked = jsonData.optInt("ft");
			shareCount = jsonData.optInt("sh");
			pv = jsonData.optInt("pv");
			commentCount = jsonData.optInt("cm");
		}
	}
}
