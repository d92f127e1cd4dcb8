/*
 * Drives the home screen end to end: each test starts the app with the base's startApp against the
 * in-process server, then acts through clicks, touches, broadcasts, dialog buttons and a key press
 * while idling the paused main looper. Results that wait on a server reply are polled with
 * waitUntil, because replies come back on the background task thread. Most screens the home screen
 * opens are only checked by their intent through nextStarted, not built.
 */
package com.solvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.solvezo.activity.CityActivity;
import com.solvezo.activity.LiveActivity;
import com.solvezo.activity.MoreActivity;
import com.solvezo.activity.QueryActivity;
import com.solvezo.activity.WorkActivity;
import com.solvezo.aisioner.R;
import com.solvezo.common.NetworkUtil;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.OauthHelper;
import com.umeng.socialize.controller.SocializeController;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen's jobs, from the app's start against the server replacement. */
public class HomeScreenTest extends AppTestBase {

    /**
     * The city code the app must store as current when started at the base's default position.
     */
    private static final String BEIJING = "110000";

    private static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /**
     * Down and event time are both now; dispatchTouchEvent runs the view's own touch handling, as
     * a finger would.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * getNextStartedActivity removes what it returns, so each call sees only starts since the last
     * one; explicit intents give the class name, implicit ones their action, none gives null.
     */
    private static String nextStarted(HomeActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null
                : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** Start, registration, the served city, the timed refresh, the city data and the map. */
    @Test
    public void startRegistersLocatesRefreshesAndDrawsTheCity() throws InterruptedException {
        HomeActivity home = startApp();
        // The config's 360 dp width at mdpi is 360 px; against the 320-px map space that gives a
        // scale of 360/320 = 1.125.
        assertEquals(360 / 320f, LKApplication.screenScale, 0.01f);
        assertNotNull("play thread", LKApplication.trendManager);

        waitUntil("registered", LKApplication::isLoggedIn);
        assertEquals(NetworkUtil.getDeviceId(), LKApplication.preferences.getString("account", null));

        waitUntil("served city stored", () -> BEIJING.equals(LKApplication.currentCityCode));
        // the next start reads the same city back from the settings
        LKApplication.setScreenWidth(LKApplication.screenWidth);
        assertEquals(BEIJING, LKApplication.currentCityCode);
        waitUntil("traffic refreshed", () -> text(home.refreshTimeView).startsWith("路况刷新时间:"));
        assertEquals("晴 4~16℃ 北风2级", text(home.weatherView));
        assertTrue(text(home.limitNumView).contains("限行"));

        waitForCityData(home);
        assertNotNull("map drawn", home.mapView.drawToBitmap());

        // a drag pans, a quick second tap switches the layer
        com.umeng.a.c.events.clear();
        // The event list was emptied just before, so the contains checks only pass on entries
        // these touches add; moving 60 px right and 70 px down makes this a drag, not a tap.
        touch(home.mapView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(home.mapView, MotionEvent.ACTION_MOVE, 160, 170);
        touch(home.mapView, MotionEvent.ACTION_UP, 160, 170);
        assertTrue("panned", com.umeng.a.c.events.contains("36"));
        // the view times taps on the wall clock: a second tap counts from 1 to 499 ms after the first
        Thread.sleep(50);
        // The same point again after a real 50 ms sleep, inside the 1 to 499 ms window; with no
        // move between down and up it counts as the second tap.
        touch(home.mapView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(home.mapView, MotionEvent.ACTION_UP, 100, 100);
        assertTrue("layer switched", com.umeng.a.c.events.contains("37"));
    }

    /** The header button and the three bottom buttons open their screens. */
    @Test
    public void buttonsOpenLiveQueryWorkAndMore() {
        HomeActivity home = startApp();
        click(home, R.id.header_right_btn);
        // click() idles the looper and nextStarted consumes the intent, so each assertion sees
        // only the screen the latest button opened.
        assertEquals(LiveActivity.class.getName(), nextStarted(home));
        click(home, R.id.query_button);
        assertEquals(QueryActivity.class.getName(), nextStarted(home));
        click(home, R.id.work_button);
        assertEquals(WorkActivity.class.getName(), nextStarted(home));
        click(home, R.id.more_button);
        assertEquals(MoreActivity.class.getName(), nextStarted(home));
    }

    /**
     * A device the server knows logs in when registering fails; 25 s after start the Sina
     * account bound on the social service goes to the server.
     */
    @Test
    public void existingDeviceLogsInAndSocialAccountSyncs() {
        // Taken before startApp and used later to bind SHARE_MEDIA.SINA through doOauthVerify and
        // to unbind it at the end.
        SocializeController social = SocializeController.getController("Android",
                SocializeController.RequestType.SOCIAL);
        HomeActivity home = startApp();
        social.doOauthVerify(home, OauthHelper.SHARE_MEDIA.SINA, null);
        waitUntil("registered", LKApplication::isLoggedIn);
        long userId = LKApplication.preferences.getLong("userId", 0);

        // Resetting the stored id to 0 and sending a connectivity broadcast makes the app sign in
        // again; the same userId coming back shows it reused the existing account.
        LKApplication.saveUserId(0);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("logged in", LKApplication::isLoggedIn);
        assertEquals(userId, LKApplication.preferences.getLong("userId", 0));

        // Moves the looper clock 25 s, so the timed sync runs with no real wait.
        idle(25000);
        // The server must hold, for this user, a userID of "sina_" followed by the test's device
        // id.
        waitUntil("account synced", () -> server.socialAccount(userId).contains("\"userID\":\"sina_" + deviceId + "\""));

        boolean[] unbound = {false};
        social.deleteOauth(home, OauthHelper.SHARE_MEDIA.SINA, new SocializeListeners.SocializeClientListener() {
            public void onStart() {
            }

            public void onComplete(int status, SocializeEntity entity) {
                unbound[0] = true;
            }
        });
        waitUntil("unbound", () -> unbound[0]);
    }

    /** A position in no served city brings the dialog that opens the city list. */
    @Test
    public void unservedCityOffersTheCityList() {
        // Longitude 91.1, latitude 29.6: a fix in no served city.
        startPosition = new double[] {91.1, 29.6};
        HomeActivity home = startApp();
        waitUntil("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("对不起，您所在城市还没有路况数据", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(CityActivity.class.getName(), nextStarted(home));
    }

    /** A fix in another served city than the stored one brings the switch dialog. */
    @Test
    public void otherServedCityOffersTheSwitch() {
        HomeActivity home = startApp();
        waitUntil("served city stored", () -> BEIJING.equals(LKApplication.currentCityCode));
        // A different stored code, cityLoaded cleared and locateCity called again make the default
        // fix, in Beijing, disagree with the stored city; accepting the switch must restore
        // BEIJING.
        LKApplication.currentCityCode = "310000";
        home.cityLoaded = false;
        HomeActivity.locateCity(home);
        waitUntil("switch dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals("切换城市"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(BEIJING, LKApplication.currentCityCode);
    }

    /** Offline hint, its settings link, connectivity coming back, and the phone state. */
    @Test
    public void offlineHintConnectivityAndPhoneState() {
        HomeActivity home = startApp();
        Context context = home.getApplicationContext();
        setWifi(false);
        // setWifi changes only the reported network; the broadcast is what tells the app, so each
        // change is followed by one.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertEquals("无网络，点击这里设置，加载数据!", home.weatherView.getHint().toString());
        home.weatherView.performClick();
        idle(0);
        // The settings link is an implicit intent, so nextStarted gives its action.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted(home));
        setWifi(true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertEquals("正在加载数据...", home.weatherView.getHint().toString());

        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the shadow's call state informs the registered phone-state listeners; playState
        // must reach 6 while ringing and, once idle again, be neither 5 nor 6.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        waitUntil("speech paused", () -> LKApplication.trendManager.playState == 6);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        waitUntil("speech resumed", () -> LKApplication.trendManager.playState != 5
                && LKApplication.trendManager.playState != 6);
    }

    /** Share signs in through the login dialog and sends the map; Back asks before it quits. */
    @Test
    public void shareSnapshotAndQuitDialog() {
        HomeActivity home = startApp();
        waitForCityData(home);
        com.umeng.a.c.events.clear();
        click(home, R.id.share_img);
        assertTrue("shared", com.umeng.a.c.events.contains("54"));
        // Item 0 of the login dialog; the base waits for that platform's sign-in, then for the
        // share screen to send.
        signInThroughLoginDialog(0);
        sendFromShareScreen(home);

        // onKeyDown is called directly, so the key reaches the activity without passing through
        // the view tree.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.quit_lkfm), shadowOf(quit).getTitle().toString());
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(home.isFinishing());
    }
}
