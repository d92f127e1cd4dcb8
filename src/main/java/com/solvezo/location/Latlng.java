/*
 * Holds a latitude and longitude as floats. The double constructor narrows its inputs to about
 * seven significant digits, and the no-argument constructor leaves both at zero.
 */
package com.solvezo.location;

import java.io.Serializable;

public class Latlng implements Serializable{

	private static final long serialVersionUID = -6152753295081979181L;
	private float lat;
	private float lng;
	
	public Latlng(){
		
	}
	public Latlng(double lat, double lng){
		this.lat = (float)lat;
		this.lng = (float)lng;
	}
	public Latlng(float lat, float lng){
		this.lat = lat;
		this.lng = lng;
	}

	public final float getLat() {
		return lat;
	}

	public final float getLng() {
		return lng;
	}
	
	public String toString() {
		
		return "(" + this.lat + "," + this.lng + ")";
	}
}
