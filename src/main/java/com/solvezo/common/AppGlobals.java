package com.solvezo.common;

import android.content.Context;

import com.solvezo.common.settings.CitySettings;
import com.solvezo.settings.AppSettings;

/**
 * The process-wide holder: the application context, the settings and the city settings that
 * LKApplication.onCreate loads.
 */
public final class AppGlobals {

	private static Context context;

	public static CitySettings citySettings;

	/**
	 * Push notifications sound, vibrate and flash by default.
	 */
	public static boolean soundEnabled = true;
	public static boolean vibrateEnabled = true;
	public static boolean lightsEnabled = true;

	/**
	 * Forgets the context and the city settings of an earlier start.
	 */
	public static void initialize() {
		context = null;
		citySettings = null;
	}

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context ctx) {
		context = ctx;
	}

	/**
	 * Needs the context: AppSettings reads its values through PrefsHolder.
	 */
	public static AppSettings getSettings() {
		return AppSettings.getInstance(context);
	}

	public static CitySettings loadCitySettings() {
		return new CitySettings(getSettings());
	}
}
