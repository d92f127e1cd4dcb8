// Stand-in for the social SDK's task behind SocializeController.unBind: unbinds the comment identity.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.net.CommentUnbindingRequest;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.request.SocializeRequest;

class UnBindTask extends ClientTask {

	UnBindTask(SocializeController controller, SocializeClientListener listener, BaseController base, Context context) {
		super(controller, listener, context);
	}

	@Override
	SocializeRequest request() {
		return new CommentUnbindingRequest(context, entity);
	}
}
