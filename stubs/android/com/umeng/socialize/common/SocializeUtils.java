// Stand-in for the social SDK's helpers (com.umeng.socialize.common.SocializeUtils): the app key
// that request paths carry (here the app's package name).
package com.umeng.socialize.common;

import android.content.Context;

public class SocializeUtils {

	public static String getAppkey(Context context) {
		return context.getPackageName();
	}
}
