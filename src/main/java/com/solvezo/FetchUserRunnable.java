/*
 * Asks the Umeng social controller for user info; a FetchUserListener handles the result using
 * this runnable's activity.
 */
package com.solvezo;

import com.umeng.socialize.controller.SocializeController;

final class FetchUserRunnable implements Runnable {

	final HomeActivity activity;

	FetchUserRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SocializeController.getController("Android", SocializeController.RequestType.SOCIAL)
				.getUserInfo(activity, new FetchUserListener(this));
	}
}
