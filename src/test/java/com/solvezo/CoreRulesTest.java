/*
 * Tests single rules of the app by calling its classes directly instead of walking through
 * screens, on top of the base's in-process server, paused main looper and per-test reset of listed
 * singletons. Most tests assert a return value or the state a call leaves. The reply and logging
 * tests assert nothing and pass as long as the call throws nothing. The settings test clears its
 * own singletons and restores the global context itself.
 */
package com.solvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solvezo.activity.HistoryBrowserActivity;
import com.solvezo.aisioner.R;
import com.solvezo.common.AppGlobals;
import com.solvezo.http.HttpReply;
import com.solvezo.location.GeoUtils;
import com.solvezo.location.Latlng;
import com.solvezo.location.LocationService;
import com.solvezo.model.City;
import com.solvezo.model.PushMsgItem;
import com.solvezo.model.TrendBase;
import com.solvezo.model.draw.PolylineItem;
import com.solvezo.settings.AppSettings;
import com.solvezo.settings.PrefsHolder;
import com.solvezo.task.TaskResult;
import com.solvezo.tts.TtsManager;
import com.solvezo.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules under the jobs: city data replies, the play manager, location, settings, models, logging
 * and the browser's offline page.
 */
public class CoreRulesTest extends AppTestBase {

    /**
     * JUnit creates a new instance for each test method, so this holds the application Robolectric
     * set up for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static HttpReply reply(String json) throws Exception {
        return new HttpReply(json.getBytes("UTF-8"));
    }

    @Test
    public void aCityDataReplyWhoseResultIsNoObjectIsDropped() throws Exception {
        // A null task with a string Result: onTaskFinished must return without throwing.
        DataManager.getInstance().onTaskFinished(null, TaskResult.OK, reply("{\"Status\":1,\"Result\":\"busy\"}"));
    }

    @Test
    public void playbackEndsWhenNoEarlierTrendIsPlayableAndItsThreadStartsAgain() {
        TrendPlayManager manager = TrendPlayManager.getInstance(app);
        TrendBase muted = new TrendBase();
        muted.bIsPlay = false;
        manager.getTrendList().clear();
        manager.getTrendList().addAll(Arrays.asList(muted, new TrendBase()));
        manager.currentIndex = 1;
        // With currentIndex 1, the only earlier trend is index 0, whose bIsPlay is false, so the
        // search finds nothing, returns false and leaves the index at -1.
        assertFalse(manager.moveToPreviousPlayable());
        assertEquals(-1, manager.getCurrentIndex());

        TtsManager.getInstance(app).init(app); // as the home screen does before it starts the thread
        // Start, stop, start, stop: the thread must start again after a stop, and none of these
        // calls may throw.
        manager.startPlayThread();
        manager.stopPlayThread();
        manager.startPlayThread();
        manager.stopPlayThread();
    }

    @Test
    public void locationListenersComeBackAfterReleaseAndNetworkOnesWithoutGps() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // release() must leave no update listeners, and the next getInstance registers two again.
        LocationService.getInstance(app).release();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        LocationService.getInstance(app);
        assertEquals(2, shadowOf(lm).getLocationUpdateListeners().size());

        LocationService.getInstance(app).release();
        // Without the GPS provider, the single listener must be on NETWORK_PROVIDER.
        shadowOf(lm).removeProvider(LocationManager.GPS_PROVIDER);
        LocationService.getInstance(app);
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
    }

    @Test
    public void theSamePointIsNoDistanceAway() {
        assertEquals(0.0, GeoUtils.distanceBetween(new Latlng(39.859966f, 116.4f), new Latlng(39.859966f, 116.4f)), 0.0);
    }

    @Test
    public void settingsLoadBeforeTheConfigHasAContext() throws Exception {
        // commit() writes before it returns, so the value is in the file when the cleared
        // singletons reload.
        app.getSharedPreferences("lukuang.cc", Context.MODE_PRIVATE).edit()
                .putLong(app.getString(R.string.event_radius), 1234L).commit();
        clear(AppSettings.class, "instance");
        clear(PrefsHolder.class, "instance");
        // With the global context null, the value can reach eventRadius only through the app
        // passed to getInstance.
        AppGlobals.setContext(null);
        try {
            assertEquals(1234L, AppSettings.getInstance(app).eventRadius);
        } finally {
            AppGlobals.setContext(app);
        }
    }

    @Test
    public void aBrokenCityReplyIsTakenAgainAtTheSameVersion() throws Exception {
        City city = new City("", "110000", "北京");
        String road = "{\"GeoID\":\"r1\",\"GeoName\":\"北三环\"}";
        // The second Roads entry is the string "x", not an object, so this reply is rejected; the
        // query version must stay null, so the next reply at the same Version "2" is still taken,
        // yielding its one road.
        assertFalse(city.fromJson(new JSONObject("{\"Version\":\"2\",\"Roads\":[" + road + ",\"x\"]}")));
        assertNull(AppGlobals.getSettings().getQueryVersion());
        assertTrue(city.fromJson(new JSONObject("{\"Version\":\"2\",\"Roads\":[" + road + "]}")));
        assertEquals(1, city.getRoadList().size());
    }

    @Test
    public void trendsAndPushMessagesMonthsApartSortByTime() throws Exception {
        // A 30-day month is 2,592,000,000 ms, more than Integer.MAX_VALUE (2,147,483,647), so the
        // two times differ by more than an int holds.
        long now = System.currentTimeMillis(), month = 30L * 24 * 3600 * 1000;
        TrendBase older = new TrendBase(), newer = new TrendBase();
        older.createdTime = now - month;
        newer.createdTime = now;
        List<TrendBase> trends = new ArrayList<TrendBase>(Arrays.asList(older, newer));
        // Trends sort newest first, while the push messages below sort oldest first.
        Collections.sort(trends);
        assertSame("newest first", newer, trends.get(0));

        PushMsgItem early = new PushMsgItem(), late = new PushMsgItem();
        late.fromJson(new JSONObject().put("PushTime", now));
        early.fromJson(new JSONObject().put("PushTime", now - month));
        List<PushMsgItem> pushes = new ArrayList<PushMsgItem>(Arrays.asList(late, early));
        Collections.sort(pushes);
        assertSame("oldest first", early, pushes.get(0));
    }

    @Test
    public void aSectionWithASpeedButNoStatusStillParses() throws Exception {
        assertTrue(new PolylineItem().parseJson(new JSONObject("{\"TrafficSpeeds\":\"40\"}")));
    }

    @Test
    public void anErrorMessageWithAPercentSignIsLogged() {
        Logger.errorWithThrowable("100% done", new Exception("x"));
    }

    @Test
    public void theBrowserShowsItsOfflinePageWithoutNetwork() {
        HistoryBrowserActivity browser = Robolectric.buildActivity(HistoryBrowserActivity.class).setup().get();
        setWifi(false);
        browser.loadPage("http://127.0.0.1/news");
        ViewGroup content = (ViewGroup) browser.findViewById(android.R.id.content);
        // The WebView is taken as the last child of the content frame, so the layout must add it
        // last.
        WebView page = (WebView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("file:///android_asset/error.html", shadowOf(page).getLastLoadedUrl());
    }
}
