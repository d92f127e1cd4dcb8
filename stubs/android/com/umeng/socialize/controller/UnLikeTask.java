// Stand-in for the social SDK's task behind SocializeController.postUnLike: sets this user's like to UNLIKE.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.net.LikeState;

class UnLikeTask extends LikeChangeTask {

	UnLikeTask(SocializeController controller, SocializeClientListener listener, BaseController base, Context context) {
		super(controller, listener, context, LikeState.UNLIKE);
	}
}
