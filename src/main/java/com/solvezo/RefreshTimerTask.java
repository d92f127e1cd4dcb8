/*
 * Each timer run posts a RefreshTrafficRunnable to the activity's handler, so refreshing happens
 * on that handler's thread.
 */
package com.solvezo;

import java.util.TimerTask;

/**
 * 定时刷新路况
 */
final class RefreshTimerTask extends TimerTask {
	final HomeActivity activity;

	RefreshTimerTask(HomeActivity param) {
		this.activity = param;
	}

	@Override
	public final void run() {
		 this.activity.handler.post(new RefreshTrafficRunnable(this));
	}
}
