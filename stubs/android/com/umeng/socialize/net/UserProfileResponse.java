// Stand-in for the social SDK's profile reply (com.umeng.socialize.net.UserProfileResponse): the
// accounts the service holds for this user.
package com.umeng.socialize.net;

import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.net.request.SocializeResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserProfileResponse extends SocializeResponse {

	public SocializeUser user;

	public UserProfileResponse(JSONObject jsonData) {
		super(jsonData);
	}

	@Override
	public void parseJson() {
		JSONArray arr = jsonData == null ? null : jsonData.optJSONArray("accounts");
		if (arr == null) {
			return;
		}
		user = new SocializeUser();
		user.accounts = new ArrayList();
		for (int i = 0; i < arr.length(); i++) {
			JSONObject a = arr.optJSONObject(i);
			user.accounts.add(new SnsAccount(a.optString("sns"), a.optString("usid"), a.optString("name", null)));
		}
	}
}
