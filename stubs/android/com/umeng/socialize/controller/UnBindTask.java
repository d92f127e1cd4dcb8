// Stand-in for the social SDK's task behind SocializeController.unBind: unbinds the comment identity.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.net.CommentUnbindingRequest;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socialize.request.SocializeRequest;

class UnBindTask extends SocializeTask {

	private final SocializeClientListener listener;


	UnBindTask(SocializeController controller, SocializeClientListener listener, BaseController base, Context context) {
		super(controller, context);
		this.listener = listener;

	}

	@Override
	void onStart() {
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	SocializeRequest request() {
		return new CommentUnbindingRequest(context, entity);
	}

	@Override
	void onComplete(int status, SocializeResponse response) {
		if (listener != null) {
			listener.onComplete(status, entity);
		}
	}
}
