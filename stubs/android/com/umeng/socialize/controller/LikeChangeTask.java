// Stand-in for the social SDK's task behind SocializeController.likeChange: turns this user's
// like of the entity over (or sets it, for the post/unlike tasks) at the service.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.net.LikeState;
import com.umeng.socialize.net.LikeUpdateRequest;
import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socialize.request.SocializeRequest;

class LikeChangeTask extends ClientTask {

	/** null: the opposite of the entity's current state. */
	private LikeState state;

	LikeChangeTask(SocializeController controller, SocializeClientListener listener, BaseController base,
			Context context) {
		this(controller, listener, context, null);
	}

	LikeChangeTask(SocializeController controller, SocializeClientListener listener, Context context,
			LikeState state) {
		super(controller, listener, context);
		this.state = state;
	}

	@Override
	SocializeRequest request() {
		if (state == null) {
			state = entity.liked ? LikeState.UNLIKE : LikeState.LIKE;
		}
		return new LikeUpdateRequest(context, entity, state);
	}

	@Override
	void applyReply(int status, SocializeResponse response) {
		if (status == 200 && entity.liked != (state == LikeState.LIKE)) {
			entity.liked = state == LikeState.LIKE;
			entity.likeCount += entity.liked ? 1 : -1;
		}
	}
}
