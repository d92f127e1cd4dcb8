/*
 * Timer task that moves each tick onto MsgPushService's handler by posting a new PollRunnable.
 */
package com.solvezo.service;

import java.util.TimerTask;

final class PushTimerTask extends TimerTask {
	
	final MsgPushService pushService;

	PushTimerTask( MsgPushService aService) {
		super();
		this.pushService = aService;
	}

	@Override
	public final void run() {
		
		pushService.handler.post(new PollRunnable( this));
	}
}
