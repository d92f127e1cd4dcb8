package com.solvezo.common.settings;

import com.solvezo.common.AppGlobals;
import com.solvezo.settings.AppSettings;

/**
 * The chosen city, kept in AppSettings, and the radius that trend requests cover around the user.
 */
public final class CitySettings {

	private final AppSettings settings;

	/**
	 * The event radius in metres at load time; TrendService sends it as the request distance.
	 */
	public final long id;

	public CitySettings(AppSettings settings) {
		this.settings = settings;
		this.id = settings.eventRadius;
	}

	public final String getCityCode() {
		return this.settings.getCurrentCityCode();
	}

	public final String getCityName() {
		return this.settings.getCurrentCityName();
	}

	public static void saveCityCode(String code) {
		AppGlobals.getSettings().setCurrentCityCode(code);
	}

	public static void saveCityName(String name) {
		AppGlobals.getSettings().setCurrentCityName(name);
	}
}
