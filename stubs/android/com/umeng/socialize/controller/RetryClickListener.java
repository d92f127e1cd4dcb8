// Stand-in for the social SDK's task behind SocializeController.deleteOauth: asks the service to drop a platform's sign-in.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.net.ShareAuthDeleteRequest;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.request.SocializeRequest;

class RetryClickListener extends ClientTask {

	private final SHARE_MEDIA platform;

	RetryClickListener(SocializeController controller, SocializeClientListener listener, BaseController base, Context context, SHARE_MEDIA platform) {
		super(controller, listener, context);
		this.platform = platform;
	}

	@Override
	SocializeRequest request() {
		return new ShareAuthDeleteRequest(context, entity, platform);
	}
}
