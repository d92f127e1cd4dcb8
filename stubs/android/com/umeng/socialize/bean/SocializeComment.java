// Stand-in for the social SDK's comment (com.umeng.socialize.bean.SocializeComment) and its
// platform/usid pair.
package com.umeng.socialize.bean;

import android.text.TextUtils;

import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;

import org.json.JSONObject;

public class SocializeComment {

	public String comment_text;
	public ULocation location;
	public String signature;
	public long date;

	public static SocializeComment parseJson(JSONObject json) {
		if (json == null || !json.has("ct")) {
			return null;
		}
		SocializeComment comment = new SocializeComment();
		comment.comment_text = json.optString("ct");
		comment.signature = json.optString("sig", null);
		comment.date = json.optLong("dt");
		String loc = json.optString("loc", "");
		if (!TextUtils.isEmpty(loc) && loc.contains(",")) {
			String[] ll = loc.split(",");
			comment.location = new ULocation(Double.parseDouble(ll[1]), Double.parseDouble(ll[0]));
		}
		return comment;
	}

	public static class SNSPair {
		public SHARE_MEDIA paltform;
		public String usid;

		public SNSPair(SHARE_MEDIA platform, String usid) {
			this.paltform = platform;
			this.usid = usid;
		}
	}
}
