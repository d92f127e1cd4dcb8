// Stand-in for the social SDK's login callback of SocializeController.openShare: once logged in, shares to the platform signed in with.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.LoginListener;

class OpenShareLoginListener implements LoginListener {

	private final SocializeController controller;
	private final Context context;

	OpenShareLoginListener(SocializeController controller, Context context) {
		this.controller = controller;
		this.context = context;
	}

	public void onLoggedIn(SHARE_MEDIA platform) {
		controller.directShare(context, platform, null);
	}

	public void onLoginFailed(SHARE_MEDIA platform) {
	}
}
