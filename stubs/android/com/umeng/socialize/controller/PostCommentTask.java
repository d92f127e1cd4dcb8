// Stand-in for the social SDK's task behind SocializeController.postComment: posts a comment, with its platforms and picture.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SocializeComment;
import com.umeng.socialize.net.AddCommentRequest;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socialize.request.SocializeRequest;

class PostCommentTask extends ClientTask {

	private final SocializeComment comment;
	private final SocializeComment.SNSPair[] pairs;
	private final byte[] image;

	PostCommentTask(SocializeController controller, SocializeClientListener listener, BaseController base, Context context, SocializeComment comment, SocializeComment.SNSPair[] pairs, byte[] image) {
		super(controller, listener, context);
		this.comment = comment;
		this.pairs = pairs;
		this.image = image;
	}

	@Override
	SocializeRequest request() {
		return new AddCommentRequest(context, entity, comment, pairs, image);
	}

	@Override
	void applyReply(int status, SocializeResponse response) {
		if (status == 200) {
			entity.commentCount++;
		}
	}
}
