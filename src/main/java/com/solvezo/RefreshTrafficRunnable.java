/*
 * Runs one traffic refresh by creating a CityTrafficUpdater, whose constructor sends the request.
 */
package com.solvezo;

final class RefreshTrafficRunnable implements Runnable {
	private RefreshTimerTask owner;

	RefreshTrafficRunnable(RefreshTimerTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		new CityTrafficUpdater(this.owner.activity);
	}
}
