// Stand-in for the social SDK's task behind SocializeController.postLike: sets this user's like to LIKE.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.net.LikeState;

class PostLikeTask extends LikeChangeTask {

	PostLikeTask(SocializeController controller, SocializeClientListener listener, BaseController base, Context context) {
		super(controller, listener, context, LikeState.LIKE);
	}
}
