/*
 * Runnable that asks DataManager to update city data, passing a MapLayerAdapter bound to itself.
 */
package com.solvezo;

final class LoadDataRunnable implements Runnable {

	final HomeActivity activity;

	LoadDataRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		DataManager.getInstance().updateCityData(new MapLayerAdapter(this));
	}
}
