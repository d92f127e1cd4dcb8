// Stand-in for the social SDK's login callback of SocializeController.openComment: once logged in, opens the comment editor.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.LoginListener;

class OpenCommentLoginListener implements LoginListener {

	private final SocializeController controller;
	private final Context context;

	OpenCommentLoginListener(SocializeController controller, Context context) {
		this.controller = controller;
		this.context = context;
	}

	public void onLoggedIn(SHARE_MEDIA platform) {
		controller.showPostComment(context);
	}

	public void onLoginFailed(SHARE_MEDIA platform) {
	}
}
