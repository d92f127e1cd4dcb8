// Stand-in for the social SDK's sign-in store (com.umeng.socialize.controller.OauthHelper): the
// platforms this device is signed in to, kept in preferences. The platforms' sign-in pages can't
// be reached, so a sign-in is granted only where a test's own call set its result.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class OauthHelper {

	private static final String PREFS = "umeng_socialize_oauth";

	/** platform -> usid the platform's sign-in page would return; empty: nothing granted. */
	private static final Map<SHARE_MEDIA, String> signInResults = new HashMap<SHARE_MEDIA, String>();

	public enum SHARE_MEDIA {
		SINA, TENCENT;

		public static SHARE_MEDIA convertToEmun(String name) {
			for (SHARE_MEDIA m : values()) {
				if (m.toString().equalsIgnoreCase(name)) {
					return m;
				}
			}
			return null;
		}

		@Override
		public String toString() {
			return name().toLowerCase();
		}
	}

	public static void setSignInResult(SHARE_MEDIA platform, String usid) {
		if (usid == null) {
			signInResults.remove(platform);
		} else {
			signInResults.put(platform, usid);
		}
	}

	static String signIn(SHARE_MEDIA platform) {
		return signInResults.get(platform);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	static void saveUsid(Context context, SHARE_MEDIA platform, String usid) {
		prefs(context).edit().putString(platform.toString(), usid).commit();
	}

	public static String getUsid(Context context, SHARE_MEDIA platform) {
		return platform == null ? null : prefs(context).getString(platform.toString(), null);
	}

	public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
		return getUsid(context, platform) != null;
	}

	public static void removeOauth(Context context, SHARE_MEDIA platform) {
		if (platform != null) {
			prefs(context).edit().remove(platform.toString()).commit();
		}
	}

	public static Map getAuthorizedPlatforms(Context context) {
		Map map = new HashMap();
		for (SHARE_MEDIA platform : SHARE_MEDIA.values()) {
			if (isAuthenticated(context, platform)) {
				map.put(platform, getUsid(context, platform));
			}
		}
		return map;
	}
}
