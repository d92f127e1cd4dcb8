/*
 * Snapshot of one fix, filled field by field by LocationService.recordLocation. Speed is in km/h,
 * bearing and accuracy are truncated to ints, and network is true for network-provider fixes.
 */
package com.solvezo.location;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class LocationRecord{
	float latitude;
	float longitude;
	int altitude;
	int bearing;
	int speed;
	int accuracy;
	long time;
	boolean network;

	public LocationRecord() {
		this.latitude = 0;
		this.longitude = 0;
		this.altitude = 0;
		this.bearing = 0;
		this.speed = 0;
		this.accuracy = 0;
		this.time = 0;
	}

	public final long getTime() {
		return time;
	}

	public final int getSpeed() {
		return speed;
	}

	public final int getBearing() {
		return bearing;
	}
	
	public final boolean isNetwork() {
		return network;
	}
	
	public final Latlng toLatlng() {
		return new Latlng(this.latitude, this.longitude);
	}

	/**
	 * Builds a semicolon-separated line; the local time shadows the field and holds the formatted
	 * date.
	 */
	public String toString() {
		Date date = new Date(time);
		String time = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss").format(date);
		return latitude + ";" + longitude + ";" + bearing + ";" + speed + ";"
				+ time + ";" + accuracy + ";" + network;
	}
}
