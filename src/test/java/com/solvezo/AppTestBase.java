package com.solvezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solvezo.stubserver.TrafficServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import tong.ge.Tong1;

/**
 * Shared base of the job tests: the traffic server replacement runs in-process on a free port,
 * and {@link #startApp()} launches the app from its launcher on a first run to the home screen.
 * The main looper is paused: {@link #idle(long)} moves the clock, {@link #waitUntil} idles it
 * while background tasks (real threads talking to the server) finish.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public abstract class AppTestBase {

    protected static TrafficServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TrafficServer.start(0);
        System.setProperty("lkRadio.host", "127.0.0.1:" + server.getPort());
        System.setProperty("lkRadio.http.useSSL", "false");
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Tong1 on a first run, then the activity it starts after its intro, past the splash. */
    protected HomeActivity startApp() {
        Activity launcher = Robolectric.buildActivity(Tong1.class).setup().get();
        idle(2000);
        HomeActivity home = (HomeActivity) startNext(launcher);
        idle(3500);
        return home;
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

    /** Runs the main looper, moving its clock by {@code millis}. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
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
