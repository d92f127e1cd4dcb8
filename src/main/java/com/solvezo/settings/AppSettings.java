/*
 * Holds application settings as a process-wide singleton backed by the private "lukuang.cc"
 * SharedPreferences file. loadSettings reads the values into fields. Each setter updates its field
 * and writes it back at once with commit, which keeps the file and the fields in step. Most keys
 * come from string resources, while the city and version keys are literal strings. The public
 * fields can be changed directly without being saved.
 */
package com.solvezo.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvezo.aisioner.R;

public final class AppSettings {
	private SharedPreferences prefs;

	private Context context;

	private static AppSettings instance;

	/**
	 * These initial values are the defaults: loadSettings passes each current field value as the
	 * fallback for a key that is absent.
	 */
	private boolean autoRead = true;
	private long trendRefreshInterval = 30000L;
	public long eventRadius = 5000L;
	public long aroundRadius = 5000L;
	public boolean voiceTips = false;
	public boolean backMusic = false;
	public boolean screenLight = true;
	public String errorNetworkUrl = "file:///android_asset/error_network.html";
	private boolean firstLaunch = true;
	private int workRoadNum = 0;
	private long lastPushTime = 0L;
	private String currentCityName = null;
	private String currentCityCode = null;
	private String userAccount = null;
	private String queryVersion = null;
	private String zoomVersion = null;
	private String vmsVersion = null;
	private String zoomBackVersion = null;

	private boolean trafficEnabled = true;
	private boolean pushEnabled = true;

	private AppSettings(Context context) {
		this.context = context;
		loadSettings(context);
	}

	/**
	 * The context given on the first call is kept; later calls return the same instance and ignore
	 * their argument.
	 */
	public static AppSettings getInstance(Context context) {
		if (instance == null) {
			instance = new AppSettings(context);
			instance.loadSettings(context);
		}
		return instance;
	}

	private void saveString(String name, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(name, value);
		// commit writes synchronously on the calling thread, and prefs must already have been set
		// by loadSettings.
		editor.commit();
	}

	private void saveBoolean(String name, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}

	private void loadSettings(Context context) {
		// Before AppGlobals has a context there is no holder; the same file is opened directly.
		PrefsHolder holder = PrefsHolder.getInstance();
		// Both branches open the same private file, so these settings are shared with anyone using
		// PrefsHolder.
		this.prefs = holder != null ? holder.getPrefs() : context.getSharedPreferences("lukuang.cc", Context.MODE_PRIVATE);
		// If no preferences could be obtained, every field keeps its initial default.
		if (this.prefs != null) {
			this.autoRead = prefs.getBoolean(context.getString(R.string.auto_read), this.autoRead);
			this.trendRefreshInterval = prefs.getLong(context.getString(R.string.trend_refresh_interval), this.trendRefreshInterval);
			this.eventRadius = prefs.getLong(context.getString(R.string.event_radius), this.eventRadius);
			this.aroundRadius = prefs.getLong(context.getString(R.string.around_radius), this.aroundRadius);
			this.voiceTips = prefs.getBoolean(context.getString(R.string.voice_tips), this.voiceTips);
			this.backMusic = prefs.getBoolean(context.getString(R.string.back_music), this.backMusic);
			this.screenLight = prefs.getBoolean(context.getString(R.string.screen_light), this.screenLight);
			this.firstLaunch = prefs.getBoolean(context.getString(R.string.first_launch), this.firstLaunch);
			this.workRoadNum = prefs.getInt(context.getString(R.string.work_road_num), 0);
			this.lastPushTime = prefs.getLong(context.getString(R.string.last_push_time), 0L);
			// These two values go through the setters, so loading writes both city values straight
			// back to the file. The key "currentCity" holds the name and "currentCityName" holds
			// the code, matching setCurrentCityName and setCurrentCityCode.
			setCurrentCityName(prefs.getString("currentCity", null));
			setCurrentCityCode(prefs.getString("currentCityName", null));
			this.userAccount = prefs.getString(context.getString(R.string.user_account), null);
			this.queryVersion = prefs.getString("queryVersion", null);
			this.zoomVersion = prefs.getString("zoomVersion", null);
			this.vmsVersion = prefs.getString("vmsVersion", null);
			this.zoomBackVersion = prefs.getString("zoomBackVersion", null);
		}
	}

	public final long getLastPushTime() {
		return this.lastPushTime;
	}

	public final void setWorkRoadNum(int num) {
		this.workRoadNum = num;

		// The key is resolved from resources each time and must match the one read in loadSettings
		// for the value to survive a restart.
		String name = this.context.getString(R.string.work_road_num);
		int value = this.workRoadNum;
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt(name, value);
		editor.commit();
	}

	public final void setLastPushTime(long time) {
		this.lastPushTime = time;

		String name = this.context.getString(R.string.last_push_time);
		long value = this.lastPushTime;
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putLong(name, value);
		editor.commit();
	}

	public final void setCurrentCityName(String name) {
		this.currentCityName = name;
		saveString("currentCity", this.currentCityName);
	}

	public final void setVoiceTips(boolean enabled) {
		this.voiceTips = enabled;
		saveBoolean(this.context.getString(R.string.voice_tips), this.voiceTips);
	}

	public final int getWorkRoadNum() {
		return this.workRoadNum;
	}

	public final void setCurrentCityCode(String code) {
		this.currentCityCode = code;
		saveString("currentCityName", this.currentCityCode);
	}

	public final void setBackMusic(boolean enabled) {
		this.backMusic = enabled;
		saveBoolean(this.context.getString(R.string.back_music), this.backMusic);
	}

	public final String getUserAccount() {
		return this.userAccount;
	}

	public final void setQueryVersion(String version) {
		this.queryVersion = version;
		saveString("queryVersion", this.queryVersion);
	}

	public final void setScreenLight(boolean enabled) {
		this.screenLight = enabled;
		saveBoolean(this.context.getString(R.string.screen_light), this.screenLight);
	}

	public final String getCurrentCityName() {
		return this.currentCityName;
	}

	public final void setZoomVersion(String version) {
		this.zoomVersion = version;
		saveString("zoomVersion", this.zoomVersion);
	}

	public final String getCurrentCityCode() {
		return this.currentCityCode;
	}

	public final void setVmsVersion(String version) {
		this.vmsVersion = version;
		saveString("vmsVersion", this.vmsVersion);
	}

	public final String getQueryVersion() {
		return this.queryVersion;
	}

	public final void setZoomBackVersion(String version) {
		this.zoomBackVersion = version;
		saveString("zoomBackVersion", this.zoomBackVersion);
	}

	public final String getZoomVersion() {
		return this.zoomVersion;
	}

	public final String getVmsVersion() {
		return this.vmsVersion;
	}

	public final String getZoomBackVersion() {
		return this.zoomBackVersion;
	}
}
