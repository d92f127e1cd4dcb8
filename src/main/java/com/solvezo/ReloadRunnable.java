package com.solvezo;

final class ReloadRunnable implements Runnable {

	private HomeActivity activity;

	ReloadRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Lets locateCity be queued on a handler instead of being called directly.
		HomeActivity.locateCity(activity);
	}
}
