/*
 * Drives the commute screens under Robolectric against the test server from the base class,
 * starting every screen from the home screen's buttons. Each test instance sets a deviceId from
 * System.nanoTime, so each test registers anew. openWork waits for registration and the city's
 * roads before tapping the work button, and open chains screens by clicking a button and returning
 * the next started activity. Saved reminders are counted through the alarm content provider, and
 * the reminder test follows a scheduled AlarmManager alarm through PushService to its notification
 * and back into WorkActivity.
 */
package com.solvezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvezo.AppTestBase;
import com.solvezo.HomeActivity;
import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.alarm.AlarmUris;
import com.solvezo.model.CityManager;
import com.solvezo.service.PushService;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The commute jobs from the home screen's work button: the Work screen, adding and deleting roads,
 * and the reminders up to the notification that opens the Work screen again.
 */
public class WorkTest extends AppTestBase {

    {
        // a new user on the server for each test
        deviceId = "work" + System.nanoTime();
    }

    /**
     * Tests call this again after an edit to get a freshly started Work screen, which is how they
     * see what was saved.
     */
    private WorkActivity openWork(HomeActivity home) {
        waitUntil("registered", LKApplication::isLoggedIn);
        waitUntil("city roads loaded", () -> CityManager.getInstance(home).getCity().getRoadList() != null);
        click(home, R.id.work_button);
        return (WorkActivity) startNext(home);
    }

    /**
     * Returns a plain Activity; the caller casts it to the screen it expects.
     */
    private Activity open(Activity from, int button) {
        click(from, button);
        return startNext(from);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list's row at position, laid out as it is shown. */
    private static View row(ListView list, int position) {
        // Idling first lets the list lay out its rows. getChildAt counts only visible rows, hence
        // the shift by the first visible position; a row off screen gives null.
        idle(100);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * With no projection or selection the query returns every stored alarm row, so this counts
     * them all.
     */
    private static int alarmCount(Context context) {
        Cursor c = context.getContentResolver().query(AlarmUris.CONTENT_URI, null, null, null, null);
        int count = c.getCount();
        c.close();
        return count;
    }

    /** Add screen: taps the first of the city's roads and submits; returns its name. */
    private String addFirstRoad(AddWorkRoadActivity add) {
        ListView list = (ListView) add.findViewById(R.id.listView);
        View road = row(list, 0);
        String name = ((TextView) road.findViewById(R.id.list_item_text)).getText().toString();
        // Tapping the row selects it, which the header's count then shows.
        road.performClick();
        assertEquals("提交(1)", text(add, R.id.header_right_btn));
        click(add, R.id.header_right_btn);
        // The screen finishes only after the save, so finishing is the sign that the road is
        // stored.
        waitUntil("road saved", add::isFinishing);
        return name;
    }

    @Test
    public void workScreenFetchesTheChannelsWhenNoneAreStored() {
        HomeActivity home = startApp();
        waitUntil("registered", LKApplication::isLoggedIn);
        // With every stored alarm deleted, the Work screen has no channels and must fetch them.
        home.getContentResolver().delete(AlarmUris.CONTENT_URI, null, null);

        WorkActivity work = openWork(home);

        // The two fetched channels are stored as two alarm rows.
        waitUntil("channels saved as alarms", () -> alarmCount(work) == 2);
        assertEquals("还没有关注路段，请添加!", text(work, R.id.page_tips));
        // Both reminders start switched off.
        assertEquals("off+off", text(work, R.id.alert_time_info));
    }

    @Test
    public void addedRoadShowsOnTheWorkScreenWithItsSpeed() {
        HomeActivity home = startApp();
        WorkActivity work = openWork(home);
        AddWorkRoadActivity add = (AddWorkRoadActivity) open(work, R.id.btn_add_road);
        View ruler = add.findViewById(R.id.ruler_view);
        ListView list = (ListView) add.findViewById(R.id.listView);
        assertTrue(list.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, ruler.getVisibility());

        // The history tab hides the ruler; the test waits for its request before going back to all
        // roads, because addFirstRoad takes row 0 of whatever list is shown.
        click(add, R.id.history_button);
        assertEquals(View.GONE, ruler.getVisibility());
        waitUntil("history answered", () -> add.progressLayout.getVisibility() == View.GONE);
        click(add, R.id.all_road_button);
        String name = addFirstRoad(add);

        WorkActivity again = openWork(home);
        // The tip switches to the road-condition time once the speeds have arrived.
        waitUntil("speeds shown", () -> text(again, R.id.page_tips).startsWith("路况时间"));
        ListView roads = (ListView) again.findViewById(R.id.work_geo_list);
        View shown = row(roads, 0);
        assertEquals(name, ((TextView) shown.findViewById(R.id.item_text)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.item_speed)).getText().length() > 0);

        // a tap opens the road's detail; Back closes it first
        roads.performItemClick(shown, 0, 0);
        View detail = again.findViewById(R.id.geo_detail_screen);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(name, text(again, R.id.geo_name));
        ImageView image = (ImageView) again.findViewById(R.id.geo_img);
        waitUntil("junction image", () -> image.getVisibility() == View.VISIBLE && image.getDrawable() != null);
        // Back is sent straight to onKeyDown; with the detail open it only closes the detail.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, detail.getVisibility());
    }

    @Test
    public void deletedRoadLeavesTheWorkScreen() {
        HomeActivity home = startApp();
        WorkActivity work = openWork(home);
        // Adding exactly one road makes the delete list hold exactly one row.
        addFirstRoad((AddWorkRoadActivity) open(work, R.id.btn_add_road));

        DeleWorkRoadActivity dele = (DeleWorkRoadActivity) open(work, R.id.btn_dele_road);
        ListView list = (ListView) dele.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        // After the single tap the header reads 提交(0); submitting then removes the road.
        row(list, 0).performClick();
        assertEquals("提交(0)", text(dele, R.id.header_right_btn));
        click(dele, R.id.header_right_btn);
        waitUntil("deletion saved", dele::isFinishing);

        WorkActivity again = openWork(home);
        // With the only road gone, the empty-list tip comes back.
        assertEquals("还没有关注路段，请添加!", text(again, R.id.page_tips));
    }

    @Test
    public void reminderRingsAtItsTimeAndOpensTheWorkScreen() {
        HomeActivity home = startApp();
        WorkActivity work = openWork(home);
        // The reminder list holds one row per fetched channel, the first being 上班提醒.
        RemindActivity remind = (RemindActivity) open(work, R.id.work_alert_container);
        ListView list = (ListView) remind.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("上班提醒", ((TextView) first.findViewById(R.id.remind_name)).getText().toString());

        // on, then the time wheel one hour later, then Saturday added to the repeat days
        first.findViewById(R.id.remind_on_off).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1));
        first.findViewById(R.id.remind_time_container).performClick();
        // The row is fetched again because the list lays its rows out anew after the time wheel
        // opens.
        View hours = row(list, 0).findViewById(R.id.hour);
        // Touching near the wheel's bottom edge moves it one hour later, giving the 9:00 checked
        // below.
        hours.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, hours.getHeight() - 5));
        hours.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, hours.getHeight() - 5));
        assertTrue(((TextView) row(list, 0).findViewById(R.id.remind_time)).getText().toString().contains("9:00"));
        row(list, 0).findViewById(R.id.remind_repeat_container).performClick();
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        // Row 5 of the days dialog is 周六, since the list starts at 周一; the positive button saves
        // the choice.
        days.getListView().performItemClick(null, 5, 5);
        days.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("周一 周二 周三 周四 周五 周六",
                ((TextView) row(list, 0).findViewById(R.id.remind_repeat)).getText().toString());
        // Leaving the reminder screen is what the alarm checked below is scheduled after.
        click(remind, R.id.header_left_btn);
        assertTrue(remind.isFinishing());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) remind.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.getTriggerAtMs());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // Sunday is not among the repeat days, so the next ring never falls on it.
        assertTrue(at.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis());

        // Firing the alarm starts services; the loop skips any that are not PushService.
        alarms.fireAlarm(next);
        idle(0);
        Intent started;
        do {
            started = shadowOf(remind.getApplication()).getNextStartedService();
        } while (!PushService.class.getName().equals(started.getComponent().getClassName()));
        // The service is built with the intent the alarm started and given one start command,
        // which posts the notification.
        Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) remind.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WorkActivity.class.getName(), opens.getComponent().getClassName());
        // The notification reopens the Work screen with alertflag set.
        assertTrue(opens.getBooleanExtra("alertflag", false));

        WorkActivity alerted = Robolectric.buildActivity(WorkActivity.class, opens).setup().get();
        // Opened from a reminder, the Work screen's back button starts the home screen.
        click(alerted, R.id.header_left_btn);
        Intent home2 = shadowOf(alerted).getNextStartedActivity();
        assertNotNull(home2);
        assertEquals(HomeActivity.class.getName(), home2.getComponent().getClassName());
    }

    /**
     * Builds a single touch at x = 10 and the given y, stamped with the current uptime.
     */
    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }
}
