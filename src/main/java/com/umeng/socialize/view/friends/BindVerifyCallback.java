/*
 * Wraps a caller's callback for a bind request. It sets the record's bound flag on SUCCESS and
 * passes the start and completion events through unchanged. The inner callback may be null.
 */
package com.umeng.socialize.view.friends;

import com.umeng.socialize.bean.PlatformBindInfo;
import com.umeng.socom.net.NetResult;

class BindVerifyCallback implements BindCallback {
	final PlatformBindManager manager;
	private final BindCallback callback;
	private final PlatformBindInfo bean;

	BindVerifyCallback(PlatformBindManager manager,
			BindCallback listener, PlatformBindInfo info) {
		this.manager = manager;
		callback = listener;
		bean = info;
	}

	public void onStart() {
		if (callback != null) {
			callback.onStart();
		}
	}

	public void onComplete(NetResult.Status state) {
		// The flag is set even when there is no inner callback; FAIL leaves it as it was.
		if (state == NetResult.Status.SUCCESS) {
			bean.bound = true;
		}
		if (callback != null) {
			callback.onComplete(state);
		}
	}
}
