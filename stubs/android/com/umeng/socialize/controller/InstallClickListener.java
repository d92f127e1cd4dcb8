// Stand-in for the social SDK's task behind SocializeController.actionBarInit: fetches the entity's key, session and counts.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.net.BarGetRequest;
import com.umeng.socialize.net.BarGetResponse;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socialize.request.SocializeRequest;

class InstallClickListener extends ClientTask {

	InstallClickListener(SocializeController controller, SocializeClientListener listener, BaseController base, Context context) {
		super(controller, listener, context);
	}

	@Override
	boolean needsEntity() {
		return false;
	}

	@Override
	SocializeRequest request() {
		return new BarGetRequest(context, entity, 0);
	}

	@Override
	void applyReply(int status, SocializeResponse response) {
		apply((BarGetResponse) response);
	}
}
