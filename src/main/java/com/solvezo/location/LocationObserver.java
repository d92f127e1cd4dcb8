/*
 * Callbacks that LocationService sends for each recorded fix and each availability change.
 */
package com.solvezo.location;

public interface LocationObserver
{
	void onLocationChanged(LocationRecord location);
	void onAvailabilityChanged(boolean flag);
}
