package com.solvezo;

/**
 * The CityTrafficUpdater constructor sends the request itself.
 */
final class RefreshTrafficRunnable implements Runnable {
	private RefreshTimerTask owner;

	RefreshTrafficRunnable(RefreshTimerTask paramRefreshTimerTask) {
		this.owner = paramRefreshTimerTask;
	}

	@Override
	public final void run() {
		new CityTrafficUpdater(this.owner.activity);
	}
}
