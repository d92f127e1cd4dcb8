/*
 * Wraps a caller's callback for an unbind request. It clears the record's bound flag on SUCCESS
 * and passes the start and completion events through. The inner callback may be null.
 */
package com.umeng.socialize.view.friends;

import com.umeng.socialize.bean.PlatformBindInfo;
import com.umeng.socom.net.NetResult;

class UnbindCallback implements BindCallback {
	final PlatformBindManager manager;
	private final BindCallback callback;
	private final PlatformBindInfo bean;

	UnbindCallback(PlatformBindManager manager,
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
		// FAIL leaves bound untouched, so the record still shows the platform as bound.
		if (state == NetResult.Status.SUCCESS) {
			bean.bound = false;
		}
		if (callback != null) {
			callback.onComplete(state);
		}
	}
}
