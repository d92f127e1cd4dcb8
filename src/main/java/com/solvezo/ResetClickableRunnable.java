/*
 * Re-enables clicks on the share image; ShareClickListener posts it one second after each tap.
 */
package com.solvezo;

final class ResetClickableRunnable implements Runnable {
	private ShareClickListener owner;

	ResetClickableRunnable(ShareClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.shareImage.setClickable(true);
	}
}
