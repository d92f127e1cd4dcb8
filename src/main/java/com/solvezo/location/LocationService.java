/*
 * Singleton that registers GPS and network listeners with the platform LocationManager, turns
 * their fixes into LocationRecords in LocationHistory, and passes them to observers. The two
 * listeners write its package fields, such as gpsEnabled, lastGpsTime and currentProvider, and
 * call recordLocation, saveLastPosition and notifyAvailability. One ReentrantLock guards the
 * observer set and the history append. getPosition returns the latest record and falls back to
 * stored coordinates. release unregisters both listeners when the instance count reaches zero.
 */
package com.solvezo.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.solvezo.settings.PrefsHolder;
import com.solvezo.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class LocationService {

	private static LocationService instance = null;
	private static int instanceCount = 0;
	private Set observers = null;
	private LocationHistory history = null;
	private boolean active = true;
	Context context;
	/**
	 * Also serves as the update interval in milliseconds when the listeners register again;
	 * minDistance is the distance threshold in metres.
	 */
	static int timeoutMillis = 30000;
	String currentProvider;
	long lastGpsTime;
	boolean fixInProgress;
	static int minDistance = 50;
	boolean gpsEnabled = false;
	private Location lastLocation = null;
	boolean gpsAvailable = true;
	String gpsProvider = "gps";
	String networkProvider = "network";
	LocationManager locationManager;
	private ReentrantLock lock = new ReentrantLock();
	boolean fallbackActive;
	/**
	 * Each listener is built with this instance, so it reads and writes this service's fields.
	 */
	LocationListener gpsListener = new GpsLocationListener(this);
	LocationListener networkListener = new NetworkLocationListener(this);

	private LocationService(Context context, int updateInterval) {
		this.context = context;
		locationManager = (LocationManager) this.context
				.getSystemService(Context.LOCATION_SERVICE);
		history = LocationHistory.getInstance(context);
		try {
			// If the GPS provider is missing, IllegalArgumentException skips the GPS calls after
			// the failing one; the network listener is registered on its own below.
			locationManager.sendExtraCommand(gpsProvider,
					"force_xtra_injection", null);
			// Download time data
			locationManager.sendExtraCommand(gpsProvider,
					"force_time_injection", null);
			locationManager.requestLocationUpdates(gpsProvider, updateInterval,
					minDistance, gpsListener);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		try {
			locationManager.requestLocationUpdates(networkProvider, updateInterval,
					minDistance, networkListener);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
	}

	public static LocationService getInstance(Context context) {
		if (instance == null) {
			// The first caller's context is kept, and instanceCount rises only here, when a new
			// instance is built.
			instance = new LocationService(context, timeoutMillis);
			instanceCount++;
		}
		return instance;
	}

	public static void saveLastPosition(Location location) {
		PrefsHolder holder = PrefsHolder.getInstance();
		if (holder != null) {
			SharedPreferences prefs = holder.getPrefs();
			if (location != null) {
				SharedPreferences.Editor editor = prefs.edit();
				// Stored as ints scaled by coordScale and truncated, e.g. 39.9 degrees ->
				// 39900000.
				editor.putInt("last_lat",
						GeoUtils.toScaledInt(location.getLatitude()));
				editor.putInt("last_lng",
						GeoUtils.toScaledInt(location.getLongitude()));
				editor.commit();
			}
		}
		return;
	}

	public final LocationRecord getPosition() {
		LocationRecord record = history.getLatest();
		if (record == null) {
			SharedPreferences prefs = this.context.getSharedPreferences(
					"lukuang.cc", 0);
			// 1000 marks a missing key, and a record is built only when both keys are present.
			int lat = prefs.getInt("last_lat", 1000);
			int lng = prefs.getInt("last_lng", 1000);
			if (lat != 1000 && lng != 1000) {
				record = new LocationRecord();
				// Dividing by coordScale reverses the scaling, so 39900000 -> 39.9; the record's
				// other fields stay zero.
				record.latitude = (float) lat / GeoUtils.coordScale;
				record.longitude = (float) lng / GeoUtils.coordScale;
				Logger.debug("MyLocationManager Getted Position from History");
			} else {
				record = null;
			}
		}
		return record;
	}

	public final void recordLocation(Location location) {
		this.lastLocation = location;
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String s = formatter.format(date) + " " + location.getLongitude() + " "
				+ location.getLatitude() + " 速度:" + location.getSpeed() * 3.6
				+ " 方向:" + location.getBearing() + " ";

		// The lock covers the history append and the observer loop, so addObserver and
		// removeObserver on other threads wait until notification ends.
		lock.lock();
		try {
			boolean network = location.getProvider().equals("network");
			LocationRecord record = new LocationRecord();
			record.longitude = (float) (location.getLongitude());
			record.latitude = (float) location.getLatitude();
			record.altitude = (int) Math.round(location.getAltitude());
			record.time = location.getTime();
			// Location speed is in metres per second; multiplying by 3.6 gives km/h, truncated,
			// e.g. 10 m/s -> 36.
			record.speed = (int) (location.getSpeed() * 3.6);
			record.bearing = (int) location.getBearing();
			record.accuracy = (int) (location.getAccuracy());
			record.network = network;
			LocationHistory history = LocationHistory.getInstance(null);
			// The oldest entry is removed only when more than five are held, so the list peaks at
			// six after the add.
			if (history.history.size() > 5) {
				history.history.remove(0);
			}
			history.history.add(record);
			Logger.debug("LocationRecoder add location : " + record);
			if (observers != null && observers.size()>0) {
				Iterator iterator = observers.iterator();

				while (iterator.hasNext()) {
					LocationObserver observer = (LocationObserver) iterator
							.next();
					// Each observer receives the newest history entry, which is the record just
					// added.
					observer.onLocationChanged(LocationHistory.getInstance(
							this.context).getLatest());
				}
			}
		} catch (ConcurrentModificationException ex) {
			// The lock is reentrant, so an observer that adds or removes itself inside its
			// callback still gets it; the ConcurrentModificationException that follows lands here.
			Logger.debug(ex.toString());
		} finally {
			lock.unlock();
		}
	}

	public final void addObserver(LocationObserver observer) {
		lock.lock();
		try {
			if (observers == null) {
				observers = new HashSet();
			}
			observers.add(observer);
		} finally {
			lock.unlock();
		}
	}

	public final void notifyAvailability(boolean availability) {
		lock.lock();
		try {
			if (observers != null && observers.size()>0) {
				Iterator iterator = observers.iterator();

				while (iterator.hasNext()) {
					LocationObserver observer = (LocationObserver) iterator
							.next();
					observer.onAvailabilityChanged(availability);
				}
			}
		} catch (ConcurrentModificationException ex) {
			Logger.debug(ex.toString());
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Listeners are unregistered once the count drops to zero or below. The singleton is dropped
	 * with them, so a later getInstance builds a new one that registers again.
	 */
	public final void release() {
		instanceCount--;
		if (instanceCount <= 0) {
			fixInProgress = false;
			lock.lock();
			try {
				this.locationManager.removeUpdates(this.gpsListener);
				this.locationManager.removeUpdates(this.networkListener);
			} finally {
				lock.unlock();
			}
			instance = null;
		}
	}

	public final void removeObserver(LocationObserver observer) {
		lock.lock();
		try {
			if (observers != null) {
				observers.remove(observer);
			}
		} finally {
			lock.unlock();
		}
	}
}
