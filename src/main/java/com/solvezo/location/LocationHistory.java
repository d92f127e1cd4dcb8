/*
 * Singleton holding recent LocationRecords in a package-visible list that LocationService appends
 * to. getLatest returns the last element, or null when the list is empty. The first getInstance
 * call fixes the context, and later arguments are ignored.
 */
package com.solvezo.location;

import android.content.Context;

import java.util.ArrayList;

public final class LocationHistory {

	private static LocationHistory instance;
	ArrayList history = new ArrayList();
	private ArrayList buffer;
	private Context context;

	private LocationHistory(Context context) {
		this.buffer = new ArrayList(5);
		this.context = context;
	}

	public static LocationHistory getInstance(Context context) {
		if (instance == null) {
			instance = new LocationHistory(context);
		}
		return instance;
	}

	public final LocationRecord getLatest() {
		LocationRecord location = null;
		if (history.size() == 1) {
			location = (LocationRecord) history.get(0);
		} else if (history.size() > 1) {
			location = (LocationRecord) history.get(-1 + history.size());
		}
		return location;
	}
}
