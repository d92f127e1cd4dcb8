/*
 * Implements LocationListener with every callback left empty, so any location update or provider
 * change it receives is dropped. It keeps the web view passed to its constructor.
 */
package com.zenbenor.AdPublisher;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class NoOpLocationListener implements LocationListener {

	private AdsOffersWebView webView;
	
	NoOpLocationListener(AdsOffersWebView view) {
		webView = view;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		// Do Nothing
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Do Nothing
	}

	@Override
	public void onProviderEnabled(String provider) {
		// Do Nothing
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Do Nothing
	}
}
