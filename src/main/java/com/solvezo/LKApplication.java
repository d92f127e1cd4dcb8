/*
 * Holds process-wide state in static fields that activities and services read and write directly,
 * and sets it up at application start. onCreate creates the network API, the three stores, default
 * preferences and the city settings; setScreenWidth, called later by the home activity, finishes
 * setup with the scale factor, current city, speech engine and trend playback thread. Login state
 * is a positive user id stored in preferences, and releaseAndExit tears everything down and ends
 * the process.
 */
package com.solvezo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.solvezo.config.AppConfig;
import com.solvezo.database.CityStore;
import com.solvezo.database.PushStore;
import com.solvezo.database.TrendStore;
import com.solvezo.common.AppGlobals;
import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.location.CorrectionManager;
import com.solvezo.location.LocationService;
import com.solvezo.tts.TtsManager;
import com.solvezo.util.Logger;

import java.util.ArrayList;

public class LKApplication extends Application {

    public static TrafficRadioApi radioManager;
    public static TrendPlayManager trendManager = null;
    public static float screenScale = 1.0f;
    public static String trafficTime = "";
    public static int broadcastType = 1;
    public static String currentCityCode = null;

    public static Context appContext;

    public static AppConfig appConfig;
    public static boolean firstRun = true;
    public static String pendingCityName = null;

    public static String pendingCityCode = null;

    public static int userPosX = 0;
    public static int userPosY = 0;

    public static int screenWidth;

    public static long userId;

    public static long lastSyncTime = 0;
    public static SharedPreferences preferences;
    public static String nickname;
    public static ArrayList cachedList;

    public static String currentCityName = null;

    private static TrendStore trendStore;
    private static PushStore pushStore;
    private static CityStore cityStore;

    public static void setScreenWidth(int newWidth) {
        // Does nothing before onCreate has set appContext, leaving the city fields, speech engine
        // and trend thread unset in that case.
        if(appContext != null) {
            screenWidth = newWidth;
            // Scale is relative to a 320-pixel baseline, e.g. a 720-pixel screen gives 2.25; the
            // double cast keeps the fraction.
            screenScale = (float) (screenWidth/(double)320);
            currentCityCode = AppGlobals.citySettings.getCityCode();
            currentCityName = AppGlobals.citySettings.getCityName();

            TtsManager ttsManager = TtsManager.getInstance(appContext);
            ttsManager.init(appContext);

            trendManager = TrendPlayManager.getInstance(appContext);
            trendManager.startPlayThread();
            CorrectionManager.getInstance(appContext);
        }
    }

    public static void saveUserId(long user) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("userId", user);
        // commit writes synchronously, so isLoggedIn sees the new id once this returns.
        editor.commit();
    }

    public static void sendUmengEvent(String key) {
        com.umeng.a.c.a(appContext, "7", key);
    }

    public static void saveAccount(String account, String password, String nickname) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("account", account);
        editor.putString("password", password);
        // The key is spelled "nichname" and HomeActivity reads the nickname under the same key, so
        // both must change together.
        editor.putString("nichname", nickname);
        editor.commit();
    }

    public static boolean isLoggedIn() {
        // A stored id of 0, the default when the key is missing, or any negative id counts as
        // logged out.
        return preferences.getLong("userId", 0) > 0 ? true : false;
    }

    public static void releaseAndExit() {
        // Teardown runs in order: stop playback, close the stores, release speech and location,
        // then System.exit(0) ends the process, so nothing queued after this call runs.
        trendManager.stopPlayThread();

        TrendStore.close();
        PushStore.close();
        CityStore.close();

        TtsManager ttsInstance = TtsManager.getInstance(appContext);
        ttsInstance.release();

        LocationService.getInstance(appContext).release();

        Logger.debug("lkApplication .................>onDestroy");

        System.exit(0);
    }

    public static void sendUmengCode(int code) {
        com.umeng.a.c.a(appContext, ""+code);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Logger.infoWithTag("LkApplication", "OnCreate()");
        appConfig = new AppConfig();
        radioManager = TrafficRadioApi.getInstance();

        trendStore = TrendStore.getInstance(this);
        pushStore = PushStore.getInstance(this);
        cityStore = CityStore.getInstance(this);


        // Must be assigned before any activity calls isLoggedIn or the save methods, which use it
        // without a null check.
        LKApplication.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AppGlobals.initialize();
        AppGlobals.setContext(getApplicationContext());
        // setScreenWidth later reads the city code and name from this object, so it has to be
        // loaded first.
        AppGlobals.citySettings = AppGlobals.loadCitySettings();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only the speech engine is released under memory pressure; stores and other managers stay
        // open.
        TtsManager ttsInstance = TtsManager.getInstance(getApplicationContext());
        ttsInstance.release();
        Logger.debug("AlkApplication  destroy  tts in onLowMemory................." );

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.debug("lkApplication .................>onTerminate");
    }

}
