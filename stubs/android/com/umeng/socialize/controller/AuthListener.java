// Stand-in for the social SDK's sign-in callback of SocializeController.directShare: once signed
// in, tells the caller and opens the prepared share screen.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.StatusNotifier;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.DirectShareListener;
import com.umeng.socialize.controller.listener.SocializeListeners.OauthCallbackListener;
import com.umeng.socialize.exception.SocializeException;

class AuthListener implements OauthCallbackListener {

	private final DirectShareListener listener;
	private final Context context;
	private final Intent intent;

	AuthListener(SocializeController controller, DirectShareListener listener, Context context, Intent intent) {
		this.listener = listener;
		this.context = context;
		this.intent = intent;
	}

	public void onComplete(Bundle values, SHARE_MEDIA platform) {
		if (listener != null) {
			listener.onAuthenticated(platform);
		}
		context.startActivity(intent);
	}

	public void onError(SocializeException e, SHARE_MEDIA platform) {
		StatusNotifier.showStatus(context, -1, e.getMessage());
	}
}
