// Stand-in for the social SDK's task behind SocializeController.identityBind: binds the comment identity to a platform.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.net.CommentBindingRequest;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.request.SocializeRequest;

class IdentityBindTask extends ClientTask {

	private final SHARE_MEDIA platform;

	IdentityBindTask(SocializeController controller, SocializeClientListener listener, BaseController base, Context context, SHARE_MEDIA platform) {
		super(controller, listener, context);
		this.platform = platform;
	}

	@Override
	SocializeRequest request() {
		return new CommentBindingRequest(context, entity, platform);
	}
}
