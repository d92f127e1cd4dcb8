// Stand-in for the social SDK's friends reply (com.umeng.socialize.net.ShareFriendsResponse).
package com.umeng.socialize.net;

import com.umeng.socialize.bean.FriendEntry;
import com.umeng.socialize.net.request.SocializeResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareFriendsResponse extends SocializeResponse {

	public List friends;

	public ShareFriendsResponse(JSONObject jsonData) {
		super(jsonData);
	}

	@Override
	public void parseJson() {
		friends = new ArrayList();
		JSONArray arr = jsonData == null ? null : jsonData.optJSONArray("friends");
		for (int i = 0; arr != null && i < arr.length(); i++) {
			JSONObject f = arr.optJSONObject(i);
			if (f != null) {
				friends.add(new FriendEntry(f.optString("fid"), f.optString("name"), f.optString("pinyin", null)));
			}
		}
	}
}
