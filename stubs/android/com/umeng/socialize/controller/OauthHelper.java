// Stand-in for the social SDK's sign-in store (com.umeng.socialize.controller.OauthHelper): the
// platforms this device is signed in to, kept in preferences. The platforms' sign-in pages can't
// be reached; a sign-in service is not rebuilt here, so picking a platform signs the user in at
// once, under an id this stand-in makes from the platform and the device's Android id.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

public class OauthHelper {

	private static final String PREFS = "umeng_socialize_oauth";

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

	/** The usid the platform's sign-in grants this device, e.g. "sina_9774d56d682e549c". */
	static String signIn(Context context, SHARE_MEDIA platform) {
		return platform + "_" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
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
