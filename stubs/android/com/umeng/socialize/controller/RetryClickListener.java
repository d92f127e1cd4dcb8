// Stand-in for the social SDK's task behind SocializeController.deleteOauth: asks the service to drop a platform's sign-in.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.net.ShareAuthDeleteRequest;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socialize.request.SocializeRequest;

class RetryClickListener extends SocializeTask {

	private final SocializeClientListener listener;
	private final SHARE_MEDIA platform;

	RetryClickListener(SocializeController controller, SocializeClientListener listener, BaseController base, Context context, SHARE_MEDIA platform) {
		super(controller, context);
		this.listener = listener;
		this.platform = platform;
	}

	@Override
	void onStart() {
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	SocializeRequest request() {
		return new ShareAuthDeleteRequest(context, entity, platform);
	}

	@Override
	void onComplete(int status, SocializeResponse response) {
		if (listener != null) {
			listener.onComplete(status, entity);
		}
	}
}
