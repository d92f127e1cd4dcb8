// Stand-in for the social SDK's task behind SocializeController.postUnlike: sets this user's like to UNLIKE.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.net.LikeState;

class PostUnlikeTask extends LikeChangeTask {

	PostUnlikeTask(SocializeController controller, SocializeClientListener listener, BaseController base, Context context) {
		super(controller, listener, context, LikeState.UNLIKE);
	}
}
