// Stand-in for the social SDK's tasks that answer a SocializeClientListener: the listener hears of
// the start, then of the status with the entity, after the task has applied the reply to it.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.net.request.SocializeResponse;

abstract class ClientTask extends SocializeTask {

	private final SocializeClientListener listener;

	ClientTask(SocializeController controller, SocializeClientListener listener, Context context) {
		super(controller, context);
		this.listener = listener;
	}

	@Override
	final void onStart() {
		if (listener != null) {
			listener.onStart();
		}
	}

	/** What the finished reply changes in the entity; nothing here. */
	void applyReply(int status, SocializeResponse response) {
	}

	@Override
	final void onComplete(int status, SocializeResponse response) {
		applyReply(status, response);
		if (listener != null) {
			listener.onComplete(status, entity);
		}
	}
}
