/*
 * Exercises the More screen under Robolectric. openMore starts the app, or reuses a home screen
 * already started, clicks the more button and returns the next started activity. Each test opens
 * one page from there: the setting toggles, the city picker, the recommended apps, the guide,
 * help, about and feedback pages, and the account dialogs. Results are read back from the views,
 * the stored preferences and the app's static settings. Helpers rebuild a list row or search the
 * last alert dialog each time they are called, so every check sees the current state.
 */
package com.solvezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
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
import com.solvezo.common.AppGlobals;
import com.solvezo.database.CityStore;
import com.solvezo.http.HttpReply;
import com.solvezo.task.TaskResult;
import com.solvezo.settings.PrefsHolder;
import com.solvezo.function.FunctionTips;
import com.solvezo.tts.TtsManager;
import com.solvezo.util.StringUtils;
import com.umeng.socialize.common.InfoAgent;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;

/** The More screen, reached from the home screen's more button, and the pages it opens. */
public class MoreScreenTest extends AppTestBase {

    private MoreActivity openMore() {
        return openMore(startApp());
    }

    private MoreActivity openMore(HomeActivity home) {
        click(home, R.id.more_button);
        return (MoreActivity) startNext(home);
    }

    private static void touch(Activity activity, int id) {
        // A single ACTION_DOWN at (0, 0) is sent with no matching up event; the toggles checked
        // below change state on it.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(0);
    }

    @Test
    public void togglesAreStoredAndVoiceTipsSpeak() {
        MoreActivity more = openMore();
        // The shown id is userId * 19 + userId % 9; for userId 7 that is 133 + 7 = 140.
        assertEquals(more.getString(R.string.user_id) + (LKApplication.userId * 19 + LKApplication.userId % 9),
                ((TextView) more.findViewById(R.id.user_id_text)).getText().toString());
        // the requests since start have used data, and the screen shows how much (requests still
        // running may add more after it is shown)
        String used = ((TextView) more.findViewById(R.id.data_traffic_text)).getText().toString();
        assertTrue(used, used.startsWith(more.getString(R.string.data_traffic)));
        // Any data used since start makes the text differ from the size formatted for zero bytes.
        assertNotEquals(more.getString(R.string.data_traffic) + StringUtils.formatSize(0), used);

        assertFalse(AppGlobals.getSettings().backMusic);
        assertFalse(AppGlobals.getSettings().voiceTips);
        // With voice tips off, the GPS tip must not start speech; the engine is stopped first so
        // nothing earlier counts as speaking.
        TtsManager.getInstance(more).stop();
        FunctionTips.showGpsTip(more, 0);
        assertFalse(TtsManager.isSpeaking());
        touch(more, R.id.back_music_on_off);
        touch(more, R.id.voice_tips_on_off);
        touch(more, R.id.screen_light_on_off);
        assertEquals(true, stored(more, R.string.back_music));
        assertEquals(true, stored(more, R.string.voice_tips));
        // The screen light is on by default: off, then on again keeps the screen on.
        assertEquals(false, stored(more, R.string.screen_light));
        // A second touch turns the screen light back on, which must store true and hold a wake
        // lock.
        touch(more, R.id.screen_light_on_off);
        assertEquals(true, stored(more, R.string.screen_light));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(AppGlobals.getSettings().voiceTips);

        // With voice tips now on, the same tip starts speech.
        FunctionTips.showGpsTip(more, 0);
        assertTrue(TtsManager.isSpeaking());
    }

    private static Object stored(Activity activity, int key) {
        // The raw stored value under the resource string as key; a key never written gives null,
        // so comparing with true or false also checks that a Boolean was stored.
        return PrefsHolder.getInstance().getPrefs().getAll().get(activity.getString(key));
    }

    @Test
    public void cityPickerStoresChoiceAndMarksGpsCity() {
        // No fix at the start, so no city is chosen yet.
        startPosition = null;
        HomeActivity home = startApp();
        MoreActivity more = openMore(home);
        click(more, R.id.set_city_container);
        // The request is peeked, not removed, and kept for receiveResult below; startNext then
        // opens the picker.
        Intent pick = shadowOf(more).peekNextStartedActivityForResult().intent;
        CityActivity city = (CityActivity) startNext(more);
        ListView list = (ListView) city.findViewById(R.id.citylistView);
        waitUntil("city list", () -> list.getAdapter().getCount() == 2);
        assertEquals("北京", rowText(list, 0));
        assertEquals("上海", rowText(list, 1));

        // Neither the back key nor the header's left button may finish the picker while no city is
        // chosen.
        city.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        city.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        click(city, R.id.header_left_btn);
        assertFalse(city.isFinishing());

        // Clicking the second row stores its code, 310000, both in LKApplication and in the
        // settings, and finishes the picker.
        list.getAdapter().getView(1, null, list).performClick();
        assertTrue(city.isFinishing());
        assertEquals("310000", LKApplication.currentCityCode);
        assertEquals("310000", AppGlobals.getSettings().getCurrentCityCode());
        // Robolectric does not pass the result back by itself, so the picker's result code and
        // intent are handed to the More screen by hand; receiving them finishes it.
        shadowOf(more).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertTrue(more.isFinishing());

        fix(116.40, 39.95);
        more = openMore(home);
        click(more, R.id.set_city_container);
        CityActivity again = (CityActivity) startNext(more);
        ListView list2 = (ListView) again.findViewById(R.id.citylistView);
        // After a fix, the first row carries the GPS suffix while the city chosen earlier, at
        // position 1, stays checked.
        waitUntil("GPS city", () -> list2.getAdapter().getCount() == 2 && rowText(list2, 0).equals("北京(GPS位置)"));
        assertEquals(1, list2.getCheckedItemPosition());
    }

    /** A city list the server fails to send leaves the cities stored from an earlier one. */
    @Test
    public void cityPickerShowsStoredCitiesWhenTheListFails() throws Exception {
        LinkedHashMap<String, String> stored = new LinkedHashMap<String, String>();
        stored.put("北京", "110000");
        stored.put("上海", "310000");
        CityStore.insertCities(stored);
        // The replaced executor drops every task, so the picker's own request never runs and the
        // reply below is the only one it sees.
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // the picker's own request goes nowhere
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        // A reply with Status 0 is delivered by hand, so the list comes from the two cities stored
        // above.
        city.onTaskFinished(null, TaskResult.OK, new HttpReply("{\"Status\":0,\"Result\":\"服务忙\"}".getBytes("UTF-8")));
        ListView list = (ListView) city.findViewById(R.id.citylistView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("上海", rowText(list, 1));
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.city_text)).getText()
                .toString();
    }

    @Test
    public void recommendedAppOpensItsUrl() {
        MoreActivity more = openMore();
        click(more, R.id.recommend_container);
        RecommentActivity apps = (RecommentActivity) startNext(more);
        ListView list = (ListView) apps.findViewById(R.id.rmlistView);
        waitUntil("app list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The first item's img value is the tag of its icon view; waitUntil polls until that view
        // exists and has a drawable.
        String icon = (String) ((java.util.Map) apps.appItems.get(0)).get("img");
        waitUntil("icon", () -> list.findViewWithTag(icon) != null
                && ((ImageView) list.findViewWithTag(icon)).getDrawable() != null);
        View row = list.getChildAt(0);
        row.performClick();
        Intent open = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(((com.solvezo.model.AppInfo) apps.appList.get(0)).appUrl, open.getDataString());
        assertTrue(open.getDataString().length() > 0);
    }

    @Test
    public void guideHelpAboutAndFeedback() {
        MoreActivity more = openMore();
        click(more, R.id.guide_text_container);
        GuideActivity guide = (GuideActivity) startNext(more);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        // The guide has four pages; reaching page 2 keeps it open, and reaching the last page, 3,
        // finishes it.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertFalse(guide.isFinishing());
        pager.setCurrentItem(3);
        assertTrue(guide.isFinishing());

        click(more, R.id.help_text_container);
        assertTrue(startNext(more) instanceof HelpActivity);

        click(more, R.id.about_text_container);
        Activity about = startNext(more);
        // The about page shows the version text followed by 1.0.
        assertEquals(about.getString(R.string.about_version) + "1.0",
                ((TextView) about.findViewById(R.id.aboutVersion)).getText().toString());

        click(more, R.id.feedback_container);
        // Feedback opens no activity; it shows a dialog, read back from the shadow.
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback != null && feedback.isShowing());
    }

    /** The user centre's row for a platform ("sina", "tencent") in the dialog shown last; null before it is filled. */
    private static TextView centreRow(String platform) {
        // Every lookup asserts that the latest alert dialog carries the user centre's title, then
        // takes the first view whose text contains the platform name.
        AlertDialog centre = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("个人中心", shadowOf(centre).getTitle().toString());
        ArrayList<View> rows = new ArrayList<View>();
        centre.getWindow().getDecorView().findViewsWithText(rows, platform, View.FIND_VIEWS_WITH_TEXT);
        return rows.isEmpty() ? null : (TextView) rows.get(0);
    }

    private static String centreRowText(String platform) {
        TextView row = centreRow(platform);
        return row == null ? "" : row.getText().toString();
    }

    /** 社交账号 signs in through the login dialog, then the user centre binds and unbinds platforms. */
    @Test
    public void accountSignsInThenBindsAndUnbinds() {
        MoreActivity more = openMore();
        click(more, R.id.user_account_container);
        // The login dialog is completed through the base class helper; polling then waits until
        // the user centre appears with sina bound.
        signInThroughLoginDialog(0);
        waitUntil("user centre", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && centreRowText("sina").equals("sina  已绑定"));
        assertEquals("tencent  未绑定", centreRowText("tencent"));

        // Clicking an unbound row binds it, and the stored oauth state must agree; clicking a
        // bound row unbinds it.
        centreRow("tencent").performClick();
        waitUntil("tencent bound", () -> centreRowText("tencent").equals("tencent  已绑定"));
        assertTrue(InfoAgent.isOauthed(more, SHARE_MEDIA.TENCENT));
        centreRow("sina").performClick();
        waitUntil("sina unbound", () -> centreRowText("sina").equals("sina  未绑定"));
        assertFalse(InfoAgent.isOauthed(more, SHARE_MEDIA.SINA));
    }
}
