/*
 * Handles network-provider events for a LocationService. A network fix is recorded only when GPS
 * is disabled or its last fix is more than two minutes old. After recording, the listener stops
 * further network updates.
 */
package com.solvezo.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.solvezo.util.Logger;

final class NetworkLocationListener implements LocationListener {

	private LocationService owner;

	NetworkLocationListener(LocationService locationService) {
		owner = locationService;
	}

	@Override
	public final void onLocationChanged(Location location) {
		if (owner.context != null) {
			CorrectionManager correctionManager = CorrectionManager
					.getInstance(owner.context);
			Latlng latlng = new Latlng(location.getLatitude(), location.getLongitude());
			CorrectionManager.toCellKey(latlng);
		}
		
		// 120000 ms is two minutes. With gpsEnabled true and a GPS fix 90 s ago, the network fix
		// is dropped; at 150 s it is recorded.
		if (owner.gpsEnabled && System.currentTimeMillis() - owner.lastGpsTime <= 120000L) {
			return;
		}else {
			owner.fixInProgress = false;
			owner.fallbackActive = false;
			owner.currentProvider = owner.networkProvider;
			owner.recordLocation(location);
			LocationService.saveLastPosition(location);
			Logger.debug("network location changed");
			// Each recorded network fix unregisters this listener; onProviderEnabled registers it
			// again.
			owner.locationManager.removeUpdates(owner.networkListener);
		}
	}

	@Override
	public final void onProviderDisabled(String s) {
		Logger.debug("onProviderDisabled " + s);
	}

	@Override
	public final void onProviderEnabled(String s) {
		owner.locationManager.requestLocationUpdates(owner.networkProvider,
				LocationService.timeoutMillis, LocationService.minDistance,
				owner.networkListener);
	}

	@Override
	public final void onStatusChanged(String s, int i, Bundle bundle) {
		// gpsAvailable is set from this provider's status; 2 equals LocationProvider.AVAILABLE.
		owner.gpsAvailable = i == 2;		
	}

}
