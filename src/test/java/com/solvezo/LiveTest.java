/*
 * Drives the live-traffic path end to end under Robolectric. startLive brings the app up on a
 * simulated wifi link and builds the TrendService from the start intent HomeActivity queued.
 * gpsFix pushes a location through the shadow LocationManager, and waitForTrends polls until the
 * shared play manager, LKApplication.trendManager, holds trends and has chosen one. From there the
 * tests check stored rows in TrendStore, the broadcasts sent, speech held during a call, the Live
 * screen's list, board, volume and report dialog, and the VMS surface redraw. freshProcess and
 * stopService bracket every test around the static engines.
 */
package com.solvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvezo.activity.ForwardVmsActivity;
import com.solvezo.activity.LiveActivity;
import com.solvezo.aisioner.R;
import com.solvezo.database.TrendStore;
import com.solvezo.location.LocationService;
import com.solvezo.model.TrendBase;
import com.solvezo.tts.TtsManager;
import com.solvezo.ui.module.VmsSurfaceView;
import com.solvezo.util.ColorUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 4: live traffic fetched on GPS fixes, read aloud, shown on the Live screen, and reported.
 */
public class LiveTest extends AppTestBase {

    /** On 北三环, beside a VMS board. */
    private static final double LON = 116.335, LAT = 39.967;

    /**
     * Set only when startLive finds the TrendService intent, so it stays null in a test that
     * failed before that point, and stopService checks it.
     */
    private ServiceController<TrendService> service;
    /**
     * Assigned in startLive; gpsFix and setCallState read it, so both must come after startLive.
     */
    private Application app;

    /** The app keeps its engines in static singletons; a test starts from none, as the process does. */
    @Before
    public void freshProcess() throws Exception {
        // The play thread is stopped before the reference is dropped, so no thread left over from
        // an earlier test keeps playing from the old manager while the next test builds a new one.
        if (LKApplication.trendManager != null) {
            LKApplication.trendManager.stopPlayThread();
            LKApplication.trendManager = null;
        }
        TrendPlayManager.releaseInstance();
        // Resets the named static fields of TtsManager and LocationService, so speech and location
        // state from an earlier test do not carry into this one.
        clear(TtsManager.class, "instance");
        clear(TtsManager.class, "player");
        clear(LocationService.class, "instance");
        TrendStore.close();
    }

    @After
    public void stopService() {
        // Null when the test failed before startLive built the service; destroying it runs the
        // service's teardown.
        if (service != null) {
            service.destroy();
        }
        if (LKApplication.trendManager != null) {
            LKApplication.trendManager.stopPlayThread();
            LKApplication.trendManager = null;
        }
    }

    /** The app, on wifi, with the trend service HomeActivity started. */
    private HomeActivity startLive() {
        HomeActivity home = startApp();
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected wifi network is set before the service is built, so the service starts
        // with the device online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent;
        // Each getNextStartedService call removes one intent from the queue, so other services the
        // app started are passed over until TrendService's intent appears.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(TrendService.class.getName())) {
                // Robolectric does not run a started service by itself; buildService creates it
                // with the same intent, and startCommand(0, 1) delivers onStartCommand with flags
                // 0 and start id 1.
                service = Robolectric.buildService(TrendService.class, intent).create().startCommand(0, 1);
                return home;
            }
        }
        // Reached when the queue empties without any TrendService intent.
        throw new AssertionError("TrendService not started");
    }

    /** A fix through the location manager, which hands on at most one every 30 s. */
    private void gpsFix(double lon, double lat) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to the listeners registered with the shadow manager;
        // idle(0) then runs what the main looper queued in response.
        shadowOf(lm).simulateLocation(location(lon, lat));
        idle(0);
    }

    /**
     * Stamped with the current time and 10 m accuracy, so two fixes built a moment apart differ in
     * time by milliseconds only, as fixesWithinTenSecondsSendNothing needs.
     */
    private static Location location(double lon, double lat) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lon);
        location.setLatitude(lat);
        location.setTime(System.currentTimeMillis());
        location.setAccuracy(10);
        return location;
    }

    /**
     * The host's TextToSpeech is done with a text at once; told of no end, the engine reads the
     * first trend on, as a device does for seconds.
     */
    private static void speechLasts() {
        // Needs a TextToSpeech instance to exist already, so it is called only after startLive;
        // before that the shadow has no last instance to return.
        ShadowTextToSpeech.getLastTextToSpeechInstance().setOnUtteranceProgressListener(null);
    }

    private static List<?> trends() {
        // Reads LKApplication.trendManager on each call, so it follows the manager built after
        // freshProcess cleared the old one.
        return LKApplication.trendManager.getTrendList();
    }

    private static void waitForTrends(final int more) {
        // The size check alone could pass before playback starts; a current index of 0 or more
        // means the manager has also picked a trend to play.
        waitUntil("trends", () -> trends().size() >= more && LKApplication.trendManager.getCurrentIndex() >= 0);
    }

    private static List<String> broadcasts(Application app) {
        // Actions of every broadcast the application sent during the test, in order; callers only
        // test membership, so repeats make no difference.
        List<String> actions = new ArrayList<String>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            actions.add(i.getAction());
        }
        return actions;
    }

    private void setCallState(int state) {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow notifies registered phone-state listeners; idle(0) lets the app act on the
        // new state before the test goes on.
        shadowOf(tm).setCallState(state);
        idle(0);
    }

    @Test
    public void fixFetchesTrendsStoresAndAnnouncesThem() {
        startLive();
        speechLasts();
        gpsFix(LON, LAT);
        waitForTrends(1);

        Cursor stored = TrendStore.queryTrends(2);
        assertTrue("traffic stored", stored.getCount() > 0);
        // The cursor is closed once counted, so TrendStore.close in the next freshProcess is not
        // left with an open cursor.
        stored.close();
        List<String> actions = broadcasts(app);
        // All three actions must appear after a single fix: the VMS refresh, the user position
        // change and the new-trends notice.
        assertTrue(actions.toString(), actions.contains("refresh_new_vms"));
        assertTrue(actions.toString(), actions.contains("userPosChange"));
        assertTrue(actions.toString(), actions.contains("com.activity.newtrends"));
    }

    @Test
    public void fixesWithinTenSecondsSendNothing() throws Exception {
        startLive();
        speechLasts();
        gpsFix(LON, LAT);
        waitForTrends(1);
        int first = trends().size();

        // A fix as the GPS listener records it, closer behind than the location manager's.
        LocationService.getInstance(app).recordLocation(location(LON + 0.001, LAT));
        // About one second of polling, ten rounds of 100 ms with the looper idled each round,
        // gives any fetch started by the second fix time to land; the list size must not change.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            idle(0);
        }
        assertEquals(first, trends().size());
    }

    @Test
    public void lowerPriorityTextWaitsForTheTrend() {
        startLive();
        TrendPlayManager manager = LKApplication.trendManager;
        // Tracing the returns: a level-2 text is taken, a level-3 text is refused, a second
        // level-2 text is taken, the level-1 traffic text is taken, and after it a level-2 text is
        // refused. A larger number is the lower priority, and it is refused while a smaller number
        // is held.
        assertTrue(manager.playTts(app, "提示一", null, 2));
        assertFalse(manager.playTts(app, "提示二", null, 3));
        assertTrue(manager.playTts(app, "提示三", null, 2));
        assertTrue(manager.playTts(app, "路况", null, 1));
        assertFalse(manager.playTts(app, "提示四", null, 2));
    }

    @Test
    public void readsEachTrendInTurnAndHoldsDuringCalls() {
        startLive();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow never reports initialisation on its own; calling the init listener with
        // SUCCESS by hand tells the app's speech manager the engine is ready.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Ringing is set before the fix, so the trends arrive while a call is under way.
        setCallState(TelephonyManager.CALL_STATE_RINGING);
        gpsFix(LON, LAT);
        waitForTrends(1);
        final List<?> list = trends();
        // The newest entry sits at the end of the list; the assertions below expect it read first
        // and the one before it second, so reading runs from the end backward.
        int last = list.size() - 1;
        // Half a second of looper time passes with the call still ringing, and nothing may have
        // been spoken.
        idle(500);
        assertTrue("silent during the call", shadowOf(tts).getSpokenTextList().isEmpty());

        // Back to idle lifts the hold; waitUntil then polls until two texts have gone to the
        // engine.
        setCallState(TelephonyManager.CALL_STATE_IDLE);
        waitUntil("two read", () -> shadowOf(tts).getSpokenTextList().size() >= 2);
        List<String> spoken = shadowOf(tts).getSpokenTextList();
        assertTrue(spoken.get(0), spoken.get(0).contains(((TrendBase) list.get(last)).trendText));
        assertTrue(spoken.get(1), spoken.get(1).contains(((TrendBase) list.get(last - 1)).trendText));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveScreenMarksThePlayingTrendShowsTheBoardAndSetsVolume() {
        HomeActivity home = startLive();
        speechLasts();
        waitForCityData(home); // the VMS boards come with the city data
        click(home, R.id.header_right_btn);
        LiveActivity live = (LiveActivity) startNext(home);
        ListView list = (ListView) live.findViewById(R.id.tweet_list);

        gpsFix(LON, LAT);
        waitForTrends(1);
        // the list is shared with the play manager; the hint goes when the screen is told
        waitUntil("trends shown", () -> list.getAdapter().getCount() > 0
                && live.findViewById(R.id.hintView).getVisibility() == View.GONE);
        // The adapter and the play manager share one list, so their counts must be equal.
        assertEquals(trends().size(), list.getAdapter().getCount());
        int marked = live.getResources().getColor(R.color.orange_yellow);
        waitUntil("playing row marked", () -> {
            int playing = LKApplication.trendManager.getCurrentIndex();
            // A fresh row is built for the playing position, with no view to reuse, so its colour
            // shows what the adapter sets for that position now.
            View row = list.getAdapter().getView(playing, null, list);
            return ((TextView) row.findViewById(R.id.title_text)).getCurrentTextColor() == marked;
        });
        // The board starts invisible and becomes visible only after 3000 ms of looper time pass.
        assertEquals(View.INVISIBLE, live.findViewById(R.id.vms_screen).getVisibility());
        idle(3000);
        assertEquals(View.VISIBLE, live.findViewById(R.id.vms_screen).getVisibility());
        // the board names the road of the playing speed trend and fills its roads in their colours
        TrendBase playing = LKApplication.trendManager.getCurrentTrend();
        assertEquals(2, playing.trendType);
        assertEquals(playing.title, ((TextView) live.findViewById(R.id.road_name)).getText().toString());
        ImageView board = (ImageView) live.findViewById(R.id.vms_img);
        assertEquals(View.VISIBLE, board.getVisibility());
        Bitmap image = ((BitmapDrawable) board.getDrawable()).getBitmap();
        List<Integer> levels = new ArrayList<Integer>();
        // Collects the colours for traffic levels 1 to 4; the scan below stops at the first pixel
        // that matches any of them.
        for (int level = 1; level <= 4; level++) {
            levels.add(ColorUtils.getLevelColor(level));
        }
        boolean filled = false;
        for (int x = 0; x < image.getWidth() && !filled; x++) {
            for (int y = 0; y < image.getHeight() && !filled; y++) {
                filled = levels.contains(image.getPixel(x, y));
            }
        }
        assertTrue("roads filled in their level's colour", filled);

        AudioManager audio = (AudioManager) live.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // One volume-up key press must raise the music stream by exactly one step, and the
        // screen's volume bar must follow to the same value.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(volume + 1, ((SeekBar) live.findViewById(R.id.play_volume_bar)).getProgress());
    }

    @Test
    public void reportNeedsTextForOtherAndABoundAccountThenSaves() {
        HomeActivity home = startLive();
        gpsFix(LON, LAT);
        click(home, R.id.header_right_btn);
        // The Live screen is built from the intent HomeActivity started, so it gets the same
        // extras, and its controller is kept so the test can later drive it through pause, stop
        // and destroy.
        ActivityController<LiveActivity> screen = Robolectric.buildActivity(LiveActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        LiveActivity live = screen.get();
        View dialog = live.findViewById(R.id.report_dialog);

        // Choosing the other category opens the report dialog; sending with no text shows a toast
        // and leaves the dialog open.
        click(live, R.id.report_other);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        click(live, R.id.btn_send);
        assertEquals("不能发送空消息哟,亲！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, dialog.getVisibility());

        // With no tencent account stored, the share toggle shows a toast and stays unselected.
        click(live, R.id.same_to_tencent);
        assertEquals("未绑定腾讯账号，请在更多里绑定！.", ShadowToast.getTextOfLatestToast());
        assertFalse(live.findViewById(R.id.same_to_tencent).isSelected());

        // Writing a sina entry into this preference file is enough for the screen to count the
        // account as bound, so the sina toggle then selects.
        app.getSharedPreferences("umeng_socialize_oauth", 0).edit().putString("sina", "u1").commit();
        click(live, R.id.same_to_sina);
        assertTrue(live.findViewById(R.id.same_to_sina).isSelected());

        click(live, R.id.other_danger_container);
        ((TextView) live.findViewById(R.id.report_traffic_text)).setText("有落石");
        // The dialog closes at once, but the success toast comes later, so it is polled for rather
        // than asserted directly.
        click(live, R.id.btn_send);
        assertEquals(View.GONE, dialog.getVisibility());
        waitUntil("saved", () -> "上报成功!感谢您的参与:)".equals(ShadowToast.getTextOfLatestToast()));

        // After destroy, the play manager must no longer hold the screen as its listener.
        screen.pause().stop().destroy();
        assertNull("the play manager lets go of the closed screen", LKApplication.trendManager.listener);
    }

    /**
     * Nothing in the app opens this screen; started as its manifest entry allows. The host's
     * surface gives no canvas, so the board is drawn on a bitmap behind the view's holder.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void vmsScreenRedrawsItsBoardOnNewVms() throws Exception {
        HomeActivity home = startLive();
        // Built directly, with no intent, as its manifest entry allows.
        ActivityController<ForwardVmsActivity> screen = Robolectric.buildActivity(ForwardVmsActivity.class).setup();
        // holder is a private field of VmsSurfaceView, so reflection swaps it for a proxy.
        Field holder = VmsSurfaceView.class.getDeclaredField("holder");
        holder.setAccessible(true);
        VmsSurfaceView view = (VmsSurfaceView) screen.get().findViewById(R.id.surfview);
        // a surface not ready gives no canvas, and a device refuses to post none
        holder.set(view, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> {
                    // In this first proxy every call returns null, so lockCanvas yields no canvas,
                    // and posting a null canvas throws as a device does; drawOverlay must then
                    // finish without posting, or the exception fails the test.
                    if (method.getName().equals("unlockCanvasAndPost") && args[0] == null) {
                        throw new IllegalArgumentException("no canvas");
                    }
                    return null;
                }));
        view.drawOverlay();
        // 480 x 320 ARGB bitmap the second proxy hands out as the drawing surface.
        Bitmap board = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(board);
        // Every lockCanvas call now returns the bitmap's canvas; other calls return null.
        holder.set(view, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null));
        waitForCityData(home); // the boards come with the city data

        gpsFix(LON, LAT);
        // Pixel (0, 0) turning to the dim fill 0x80000000 shows that the fix led to a redraw of
        // the board.
        waitUntil("board dimmed", () -> board.getPixel(0, 0) == 0x80000000);
        // Any pixel other than the dim fill counts as a drawn road; the scan stops at the first
        // one.
        boolean roads = false;
        for (int x = 0; x < board.getWidth() && !roads; x++) {
            for (int y = 0; y < board.getHeight() && !roads; y++) {
                roads = board.getPixel(x, y) != 0x80000000;
            }
        }
        assertTrue("roads drawn", roads);

        // Paused, the board is erased to 0 and a refresh broadcast is sent; the pixel must stay 0,
        // so the screen draws nothing while paused.
        screen.pause();
        board.eraseColor(0);
        app.sendBroadcast(new Intent(VmsDrawer.refreshVmsAction));
        idle(0);
        assertEquals("not drawn while paused", 0, board.getPixel(0, 0));
    }
}
