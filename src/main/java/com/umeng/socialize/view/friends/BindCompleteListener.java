/*
 * Handles the reply to an unbind (OAuth delete) request. It moves the manager to SYNC when the
 * request starts and back to STABLE when it ends. On status 200 it clears the record's bound flag
 * and removes the locally stored OAuth data for that platform, then reports SUCCESS.
 */
package com.umeng.socialize.view.friends;

import com.umeng.socialize.bean.PlatformBindInfo;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.OauthHelper;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socom.net.NetResult;

class BindCompleteListener implements SocializeClientListener {
	final PlatformBindManager manager;
	private final BindCallback callback;
	private final PlatformBindInfo bean;

	BindCompleteListener(PlatformBindManager manager,
			BindCallback listener, PlatformBindInfo info) {
		this.manager = manager;
		callback = listener;
		bean = info;
	}

	public void onComplete(int status, SocializeEntity entity) {
		// The record and local OAuth data change only when a callback is present; with a null
		// callback a 200 reply leaves bound set.
		if (callback != null) {
			// Only status 200 counts as success; any other code, such as 500, reports FAIL.
			if (status == 200) {
				bean.bound = false;
				OauthHelper.removeOauth(manager.context, SHARE_MEDIA
						.convertToEmun(bean.platform));
				callback.onComplete(NetResult.Status.SUCCESS);
			} else {
				callback.onComplete(NetResult.Status.FAIL);
			}
		}

		// This runs whether or not a callback exists, so the state returns to STABLE after every
		// reply.
		manager.setState(SyncState.STABLE);
	}

	public void onStart() {
		manager.setState(SyncState.SYNC);
		if (callback != null) {
			callback.onStart();
		}
	}
}
