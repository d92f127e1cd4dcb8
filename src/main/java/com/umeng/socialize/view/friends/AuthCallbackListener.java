/*
 * Turns an OAuth result into the simpler bind callback. A completed OAuth with a non-empty uid
 * marks the shared bind record as bound and reports SUCCESS. An empty uid or an OAuth error
 * reports FAIL. PlatformBindManager.bind creates one of these for each bind call and passes in the
 * caller's callback and record.
 */
package com.umeng.socialize.view.friends;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.PlatformBindInfo;
import com.umeng.socialize.controller.OauthHelper;
import com.umeng.socialize.controller.listener.SocializeListeners.OauthCallbackListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socom.net.NetResult;

class AuthCallbackListener implements OauthCallbackListener {
	final PlatformBindManager manager;
	private final BindCallback callback;
	private final PlatformBindInfo bean;

	AuthCallbackListener(PlatformBindManager manager,
			BindCallback listener, PlatformBindInfo info) {
		this.manager = manager;
		callback = listener;
		bean = info;
	}

	public void onComplete(Bundle values, OauthHelper.SHARE_MEDIA platform) {
		// With a null callback nothing happens, not even marking the record bound, because the
		// flag is only set inside this check.
		if (callback != null) {
			String uid = values.getString("uid");
			// A missing uid key gives null from Bundle.getString, which TextUtils.isEmpty treats
			// like an empty string, so both cases report FAIL.
			if (!TextUtils.isEmpty(uid)) {
				bean.bound = true;
				callback.onComplete(NetResult.Status.SUCCESS);
				return;
			} else {
				callback.onComplete(NetResult.Status.FAIL);
			}
		}
	}

	/**
	 * Errors never change the bound flag; they only report FAIL.
	 */
	public void onError(SocializeException e, OauthHelper.SHARE_MEDIA platform) {
		if (callback != null) {
			callback.onComplete(NetResult.Status.FAIL);
		}
	}
}
