package com.solvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvezo.aisioner.R;
import com.solvezo.location.LocationService;
import com.solvezo.model.draw.ZoomMapManager;
import com.solvezo.stubserver.TrafficServer;
import com.umeng.socialize.controller.OauthHelper;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.view.ShareActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import tong.ge.Tong1;

/**
 * Shared base of the job tests: the traffic server replacement runs in-process on a free port,
 * and {@link #startApp()} launches the app from its launcher on a first run to the home screen,
 * on wifi with GPS on and a fix at {@link #startPosition} (Beijing, a served city; null for none).
 * The main looper is paused: {@link #idle(long)} moves the clock, {@link #waitUntil} idles it
 * while background tasks (real threads talking to the server) finish.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public abstract class AppTestBase {

    protected static TrafficServer server;

    /** Where the device is when the home screen starts, as lon, lat; null for no fix. */
    protected double[] startPosition = {116.40, 39.95};

    private ActivityController<HomeActivity> homeController;

    /** One server for the whole run: the app's request singletons keep the first address. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = TrafficServer.start(0);
            System.setProperty("lkRadio.host", "127.0.0.1:" + server.getPort());
            System.setProperty("lkRadio.http.useSSL", "false");
        }
    }

    /**
     * Robolectric keeps static fields from test to test, where a device would start a fresh
     * process: after each test the app's singletons that hold a context or loaded data are
     * dropped, so the next start (its Application included) begins empty.
     */
    private static final String[] SINGLETONS = {"com.solvezo.DataManager",
            "com.solvezo.model.CityManager", "com.solvezo.model.draw.ZoomMapManager",
            "com.solvezo.model.draw.ZoomBackManager", "com.solvezo.model.draw.VmsManager",
            "com.solvezo.location.LocationService", "com.solvezo.location.LocationHistory",
            "com.solvezo.location.CorrectionManager", "com.solvezo.settings.PrefsHolder",
            "com.solvezo.settings.AppSettings"};

    private static void freshProcess() throws Exception {
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().equals(name)) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Empties one static field of the app's, as a fresh process would have it. */
    protected static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The app's AsyncTasks not yet done, their answers posted to the main looper included. */
    private final AtomicInteger tasksRunning = new AtomicInteger();

    private final ExecutorService taskThread = Executors.newSingleThreadExecutor();

    /** The app's AsyncTasks run one at a time, as on a device, on a thread that counts them. */
    @Before
    public void countTasks() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            tasksRunning.incrementAndGet();
            taskThread.execute(() -> {
                try {
                    task.run();
                } finally {
                    tasksRunning.decrementAndGet();
                }
            });
        });
    }

    /**
     * Pauses the home screen a test started, so its refresh timer stops, and lets every request the
     * test started answer here, where an answer arriving late would reach the next test's looper.
     */
    @After
    public void pauseHome() throws Exception {
        if (homeController != null) {
            homeController.pause();
            homeController = null;
        }
        waitUntil("requests answered", () -> tasksRunning.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        taskThread.shutdown();
        freshProcess();
    }

    /** The device id the app registers with; a test that needs a user of its own sets another. */
    protected String deviceId = "9774d56d682e549c";

    /** Tong1 on a first run, then the activity it starts after its intro, past the splash. */
    protected HomeActivity startApp() {
        Context context = RuntimeEnvironment.getApplication();
        setWifi(true);
        android.provider.Settings.Secure.putString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, deviceId);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity launcher = Robolectric.buildActivity(Tong1.class).setup().get();
        idle(2000);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        homeController = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        if (startPosition != null) {
            fix(startPosition[0], startPosition[1]);
        }
        idle(3500);
        return homeController.get();
    }

    /** A GPS fix handed to the app's LocationService as its listeners do. */
    protected static void fix(double lon, double lat) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lon);
        location.setLatitude(lat);
        location.setTime(System.currentTimeMillis());
        LocationService.getInstance(RuntimeEnvironment.getApplication()).recordLocation(location);
    }

    /** Wifi connected, or no network at all. */
    protected static void setWifi(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** Builds and shows the activity that {@code from} started last. */
    protected Activity startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id);
        }
        view.performClick();
        idle(0);
    }

    /**
     * Picks a platform in the social login dialog shown last, as a user does (0 新浪微博, 1 腾讯微博),
     * and waits until the device is signed in to it.
     */
    protected static void signInThroughLoginDialog(int platform) {
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录", shadowOf(login).getTitle().toString());
        shadowOf(login).clickOnItem(platform);
        SHARE_MEDIA picked = SHARE_MEDIA.values()[platform];
        waitUntil("signed in", () -> OauthHelper.isAuthenticated(RuntimeEnvironment.getApplication(), picked));
    }

    /** On the share screen that {@code from} opened after sign-in, the picture shows and 发送 sends it. */
    protected void sendFromShareScreen(Activity from) {
        waitUntil("share screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        ShareActivity share = (ShareActivity) startNext(from);
        ViewGroup screen = (ViewGroup) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull("the picture shared", ((ImageView) screen.getChildAt(1)).getDrawable());
        screen.getChildAt(2).performClick();
        waitUntil("sent", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper, moving its clock by {@code millis}. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the served city's (Beijing's) data to be loaded and the home screen's progress gone. */
    protected static void waitForCityData(HomeActivity home) {
        waitUntil("city data loaded", () -> "110000-Z1".equals(ZoomMapManager.getInstance().getFirst().getZoomVer())
                && home.findViewById(R.id.item_progress_large).getVisibility() == View.GONE);
    }

    /** Idles the main looper until the condition holds, for at most 10 s of real time. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle(0);
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting: " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
