/*
 * Lazily opens the private "lukuang.cc" preferences from AppGlobals' context and shares that one
 * SharedPreferences object; AppSettings takes it from here and opens the same file itself only
 * while no holder can be made.
 */
package com.solvezo.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvezo.common.AppGlobals;

public final class PrefsHolder {
	SharedPreferences prefs;

	private Context context;

	private static PrefsHolder instance;

	private PrefsHolder(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("lukuang.cc", Context.MODE_PRIVATE);
	}

	/**
	 * Returns null while AppGlobals has no context; the next call tries again.
	 */
	public static PrefsHolder getInstance() {
		if (instance == null) {
			if (AppGlobals.getContext() != null)
				instance = new PrefsHolder(AppGlobals.getContext());
		}
		return instance;
	}

	public final SharedPreferences getPrefs() {
		return this.prefs;
	}
}
