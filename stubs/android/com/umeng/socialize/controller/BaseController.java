// Stand-in for the social SDK's controller base (com.umeng.socialize.controller.BaseController):
// holds the entity and runs a platform sign-in (see OauthHelper), reporting it to the service.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.OauthCallbackListener;
import com.umeng.socialize.net.ShareAuthReportRequest;
import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socialize.request.SocializeRequest;

public class BaseController {

	protected SocializeEntity entity;

	public BaseController(SocializeEntity entity) {
		this.entity = entity;
	}

	public void doOauthVerify(final Context context, final SHARE_MEDIA platform,
			final OauthCallbackListener listener) {
		// Unlike the SDK, whose doOauthVerify opens the platform's authorization page, this stub
		// makes the usid at once, with no page or user step.
		final String usid = OauthHelper.signIn(context, platform);
		new SocializeTask((SocializeController) this, context) {
			SocializeRequest request() {
				OauthHelper.saveUsid(context, platform, usid);
				return new ShareAuthReportRequest(context, entity, platform, usid);
			}

			void onComplete(int status, SocializeResponse response) {
				if (listener == null) {
					return;
				}
				Bundle values = new Bundle();
				values.putString("uid", usid);
				listener.onComplete(values, platform);
			}
		}.execute();
	}
}
