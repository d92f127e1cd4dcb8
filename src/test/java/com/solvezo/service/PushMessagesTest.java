/*
 * Checks the message push path: the test server queues two messages, one PushTimerTask run against
 * a created MsgPushService polls them and posts notifications, and the notification opens
 * PushActivity, where only the message with a page starts WebActivity. The poll depends on local
 * time, so the first test swaps the JVM-wide default time zone, and restoreZone sets the saved one
 * back after each test. The second test reads the service's private timer by reflection and checks
 * that destroying the service cancels it.
 */
package com.solvezo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvezo.AppTestBase;
import com.solvezo.LKApplication;
import com.solvezo.activity.PushActivity;
import com.solvezo.activity.WebActivity;
import com.solvezo.aisioner.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** Push messages: the service's poll, its notifications, and the message list they open. */
public class PushMessagesTest extends AppTestBase {

    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void pollNotifiesAndListOpensPagesAndClears() {
        deviceId = "push-messages";
        startApp();
        waitUntil("logged in", LKApplication::isLoggedIn);
        // The poll runs only from 06:00 to 21:59 local time: take a zone where it is noon now.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(System.currentTimeMillis());
        // The offset is 12 minus the UTC hour, in hours: at 15:xx UTC it is -3 h, making local
        // time 12:xx, inside the poll window.
        TimeZone.setDefault(new SimpleTimeZone((12 - utc.get(Calendar.HOUR_OF_DAY)) * 3600000, "noon"));
        // The second message is the one with a page, which the row loop below expects to open a
        // web page.
        server.addPushMessage("三环拥堵", false);
        server.addPushMessage("长安街封路", true);

        MsgPushService service = Robolectric.buildService(MsgPushService.class).create().get();
        // The task is run once on the test thread instead of waiting for the timer.
        new PushTimerTask(service).run();
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("notifications", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        int count = shadowOf(nm).getAllNotifications().size();

        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), open.getComponent().getClassName());
        PushActivity push = Robolectric.buildActivity(PushActivity.class, open).setup().get();
        // Opening the message list clears every notification.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        ListView list = (ListView) push.findViewById(R.id.pslistView);
        assertEquals(count, list.getAdapter().getCount());

        String page = null;
        boolean plain = false;
        for (int i = 0; i < count; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String text = ((TextView) row.findViewById(R.id.push_content)).getText().toString();
            // A message without a page starts no activity, so getNextStartedActivity returns null
            // for it.
            row.performClick();
            Intent web = shadowOf(push).getNextStartedActivity();
            if (text.contains("长安街封路")) {
                WebActivity webActivity = Robolectric.buildActivity(WebActivity.class, web).setup().get();
                page = shadowOf((WebView) webActivity.findViewById(R.id.webview)).getLastLoadedUrl();
            } else if (text.contains("三环拥堵")) {
                plain = web == null;
            }
        }
        // The page must be the test server's page path with a numeric id.
        assertTrue(page, page.matches("http://127.0.0.1:\\d+/trafficradio/page/\\d+"));
        assertTrue(plain);

        // The right header button clears the list.
        push.findViewById(R.id.header_right_btn).performClick();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aDestroyedServiceStopsItsPollTimer() throws Exception {
        ServiceController<MsgPushService> controller = Robolectric.buildService(MsgPushService.class).create();
        Field field = MsgPushService.class.getDeclaredField("timer");
        field.setAccessible(true);
        Timer timer = (Timer) field.get(controller.get());
        controller.destroy();
        // java.util.Timer throws IllegalStateException on schedule once it has been cancelled, so
        // this shows destroy stopped the timer.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 1000));
    }
}
