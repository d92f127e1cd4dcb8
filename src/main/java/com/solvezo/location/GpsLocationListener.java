/*
 * Handles GPS provider events for a LocationService. A fix marks GPS as live, records and saves
 * the location, and stops network updates. Enabling or disabling the provider sets gpsEnabled and
 * notifies observers.
 */
package com.solvezo.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.solvezo.util.Logger;

final class GpsLocationListener implements LocationListener {

	private LocationService owner;
	
	GpsLocationListener(LocationService locationService) {
		owner = locationService;
	}

	@Override
	public final void onLocationChanged(Location location) {
		if(owner.context != null) {
			CorrectionManager correctionManager = CorrectionManager.getInstance(owner.context);
			Latlng latlng = new Latlng(location.getLatitude(),location.getLongitude());
			CorrectionManager.toCellKey(latlng);
		}
		owner.gpsEnabled = true;
		owner.fixInProgress = false;
		owner.fallbackActive = false;
		// NetworkLocationListener compares against this time to ignore network fixes that arrive
		// within two minutes of a GPS fix.
		owner.lastGpsTime = System.currentTimeMillis();
		owner.currentProvider = owner.gpsProvider;
		owner.recordLocation(location);
		LocationService.saveLastPosition(location);
		// With the network listener removed, GPS is the only source until network updates are
		// requested again.
		owner.locationManager.removeUpdates(this.owner.networkListener);
		Logger.debug("gps location changed");
	}

	@Override
	public final void onProviderDisabled(String s) {
		owner.gpsEnabled = false;
		owner.notifyAvailability(false);
	}

	@Override
	public final void onProviderEnabled(String s) {
		owner.gpsEnabled = true;
		// Registers again with the service's shared interval and distance, 30000 ms and 50 m.
		owner.locationManager.requestLocationUpdates(owner.gpsProvider,
				LocationService.timeoutMillis, LocationService.minDistance,
				owner.gpsListener);
		owner.notifyAvailability(true);
	}

	@Override
	public final void onStatusChanged(String s, int i, Bundle bundle) {
	}
}
