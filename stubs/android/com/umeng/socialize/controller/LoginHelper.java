// Stand-in for the social SDK's login check (com.umeng.socialize.controller.LoginHelper): logged
// in means signed in to at least one platform.
package com.umeng.socialize.controller;

import android.content.Context;

public class LoginHelper {

	public static boolean isLogin(Context context) {
		return !OauthHelper.getAuthorizedPlatforms(context).isEmpty();
	}
}
