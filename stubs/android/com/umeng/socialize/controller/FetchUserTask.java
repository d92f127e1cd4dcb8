// Stand-in for the social SDK's task behind SocializeController.getUserInfo: fetches the accounts the service holds for this user.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.net.UserProfileGetRequest;
import com.umeng.socialize.net.UserProfileResponse;
import com.umeng.socialize.controller.listener.SocializeListeners.FetchUserListener;
import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socialize.request.SocializeRequest;

class FetchUserTask extends SocializeTask {

	private final FetchUserListener listener;


	FetchUserTask(SocializeController controller, FetchUserListener listener, BaseController base, Context context) {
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
		return new UserProfileGetRequest(context, entity);
	}

	@Override
	void onComplete(int status, SocializeResponse response) {
		if (listener != null) {
			listener.onComplete(status, response == null ? null : ((UserProfileResponse) response).user);
		}
	}
}
