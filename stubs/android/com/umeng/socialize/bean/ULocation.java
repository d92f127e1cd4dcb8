// Stand-in for the social SDK's location (com.umeng.socialize.bean.ULocation).
package com.umeng.socialize.bean;

public class ULocation {

	private double latitude;
	private double longitude;

	public ULocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return longitude + "," + latitude;
	}
}
