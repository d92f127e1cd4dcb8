// Stand-in for the social SDK's task behind SocializeController.postShareByID: posts text with a picture already on the platform, by its id.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.net.ShareAddRequest;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socialize.request.SocializeRequest;

class PostShareByIdTask extends SocializeTask {

	private final SnsPostListener listener;
	private final String text;
	private final String picId;
	private final SHARE_MEDIA platform;

	PostShareByIdTask(SocializeController controller, SnsPostListener listener, BaseController base, Context context, String text, String picId, SHARE_MEDIA platform) {
		super(controller, context);
		this.listener = listener;
		this.text = text;
		this.picId = picId;
		this.platform = platform;
	}

	@Override
	void onStart() {
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	SocializeRequest request() {
		return new ShareAddRequest(context, entity, text, platform, picId,
				OauthHelper.getUsid(context, platform), null, null);
	}

	@Override
	void onComplete(int status, SocializeResponse response) {
		if (status == 200) {
			entity.shareCount++;
		}
		if (listener != null) {
			listener.onComplete(platform, status, entity);
		}
	}
}
