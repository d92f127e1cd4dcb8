// Stand-in for the social SDK's task behind SocializeController.postShareByID: posts text with a picture already on the platform, by its id.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class PostShareByIdTask extends CancelClickListener {

	PostShareByIdTask(SocializeController controller, SnsPostListener listener, BaseController base, Context context, String text, String picId, SHARE_MEDIA platform) {
		super(controller, listener, context, text, picId, null, null, platform);
	}
}
