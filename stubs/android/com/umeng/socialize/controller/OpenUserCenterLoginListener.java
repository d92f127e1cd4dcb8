// Stand-in for the social SDK's login callback of SocializeController.openUserCenter: once logged in, opens the user centre.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.LoginListener;

class OpenUserCenterLoginListener implements LoginListener {

	private final SocializeController controller;
	private final Context context;

	OpenUserCenterLoginListener(SocializeController controller, Context context) {
		this.controller = controller;
		this.context = context;
	}

	public void onLoggedIn(SHARE_MEDIA platform) {
		controller.openUserCenterV1(context);
	}

	public void onLoginFailed(SHARE_MEDIA platform) {
	}
}
