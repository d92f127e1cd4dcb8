// Stand-in for the social SDK's task behind SocializeController.getComments: fetches the entity's comments older than a time (0: the newest).
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.net.CommentListResponse;
import com.umeng.socialize.net.GetCommentRequest;
import com.umeng.socialize.controller.listener.SocializeListeners.FetchCommetsListener;
import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socialize.request.SocializeRequest;

class FetchCommentsTask extends SocializeTask {

	private final FetchCommetsListener listener;
	private final long lastTime;

	FetchCommentsTask(SocializeController controller, FetchCommetsListener listener, BaseController base, Context context, long lastTime) {
		super(controller, context);
		this.listener = listener;
		this.lastTime = lastTime;
	}

	@Override
	void onStart() {
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	SocializeRequest request() {
		return new GetCommentRequest(context, entity, lastTime);
	}

	@Override
	void onComplete(int status, SocializeResponse response) {
		if (listener != null) {
			listener.onComplete(status, response == null ? null : ((CommentListResponse) response).comments, entity);
		}
	}
}
