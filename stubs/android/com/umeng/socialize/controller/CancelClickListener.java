// Stand-in for the social SDK's task behind SocializeController.postShare: posts text and picture to a platform for this user.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.ULocation;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.net.ShareAddRequest;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socialize.request.SocializeRequest;

class CancelClickListener extends SocializeTask {

	private final SnsPostListener listener;
	private final String text;
	private final String picId;
	private final byte[] image;
	private final ULocation location;
	private final SHARE_MEDIA platform;

	CancelClickListener(SocializeController controller, SnsPostListener listener, BaseController base, Context context, String title, String text, byte[] image, ULocation location, SHARE_MEDIA platform) {
		this(controller, listener, context, text, null, image, location, platform);
	}

	/** A post with the picture's bytes, or with the id of a picture already on the platform. */
	CancelClickListener(SocializeController controller, SnsPostListener listener, Context context, String text, String picId, byte[] image, ULocation location, SHARE_MEDIA platform) {
		super(controller, context);
		this.listener = listener;
		this.text = text;
		this.picId = picId;
		this.image = image;
		this.location = location;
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
				OauthHelper.getUsid(context, platform), image, location);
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
