// Stand-in for the social SDK's task behind SocializeController.getFriends: fetches a signed-in user's platform friends.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.net.ShareFriendsRequest;
import com.umeng.socialize.net.ShareFriendsResponse;
import com.umeng.socialize.controller.listener.SocializeListeners.FetchFriendsListener;
import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socialize.request.SocializeRequest;

class FetchFriendsTask extends SocializeTask {

	private final FetchFriendsListener listener;
	private final SHARE_MEDIA platform;
	private final String usid;

	FetchFriendsTask(SocializeController controller, FetchFriendsListener listener, BaseController base, Context context, SHARE_MEDIA platform, String usid) {
		super(controller, context);
		this.listener = listener;
		this.platform = platform;
		this.usid = usid;
	}

	@Override
	void onStart() {
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	SocializeRequest request() {
		return new ShareFriendsRequest(context, entity, platform, usid);
	}

	@Override
	void onComplete(int status, SocializeResponse response) {
		if (listener != null) {
			listener.onComplete(status, response == null ? null : ((ShareFriendsResponse) response).friends);
		}
	}
}
