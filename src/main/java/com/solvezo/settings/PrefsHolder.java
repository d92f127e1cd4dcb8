package com.solvezo.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvezo.common.AppConfig2;

/**
 * Gives one shared SharedPreferences file to the settings code.
 */
public final class PrefsHolder {
	SharedPreferences prefs;

	private Context context;

	private static PrefsHolder instance;

	private PrefsHolder(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("lukuang.cc", Context.MODE_PRIVATE);
	}

	/**
	 * Returns null while AppConfig2 has no context; the next call tries again.
	 */
	public static PrefsHolder getInstance() {
		if (instance == null) {
			if (AppConfig2.getContext() != null)
				instance = new PrefsHolder(AppConfig2.getContext());
		}
		return instance;
	}

	public final SharedPreferences getPrefs() {
		return this.prefs;
	}
}
