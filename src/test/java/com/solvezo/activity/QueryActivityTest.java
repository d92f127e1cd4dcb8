/*
 * Drives the query screen under Robolectric through the shared test base. Each screen test starts
 * with openQuery, which starts the home screen, waits until the city's road list holds the eight
 * expected roads, taps the query button and idles the looper. Tests then read the shown names
 * through rows, set positions with fix, and poll with waitUntil for image loads and nearby
 * requests before asserting. The last three tests call City search, ItemListAdapter's letter index
 * and GeoUtils distance directly, without any screen. The data-change test alters the shared
 * CityManager singleton, so it restores the server's data in a finally block for the tests after
 * it.
 */
package com.solvezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvezo.AppTestBase;
import com.solvezo.HomeActivity;
import com.solvezo.aisioner.R;
import com.solvezo.adapter.ItemListAdapter;
import com.solvezo.location.GeoUtils;
import com.solvezo.location.Latlng;
import com.solvezo.model.City;
import com.solvezo.model.GeoItem;
import com.solvezo.model.ItemIndex;
import com.solvezo.model.CityManager;
import com.solvezo.model.Named;
import com.solvezo.task.HttpRequestTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The query screen's jobs, from the home screen's query button: the road, business and nearby
 * tabs, the search box, the detail panel with its share button, and the city data change; then
 * the rules they rest on.
 */
public class QueryActivityTest extends AppTestBase {

    /**
     * The road tab's rows in the order the screen shows them. openQuery also treats reaching this
     * size as the sign that the city data has loaded, so a road added to the server's data must be
     * added here too.
     */
    private static final List<String> ROADS = Arrays.asList("北二环", "北三环", "北四环", "长安街", "西三环",
            "学院路", "知春路", "中关村大街");

    private QueryActivity openQuery() {
        HomeActivity home = startApp();
        // The null check comes first so that the size call is not made while the city holds no
        // road list yet.
        waitUntil("city data", () -> CityManager.getInstance().getCity().getRoadList() != null
                && CityManager.getInstance().getCity().getRoadList().size() == ROADS.size());
        click(home, R.id.query_button);
        QueryActivity query = (QueryActivity) startNext(home);
        // Lets the work the new screen queued run, so its list is filled before the caller reads
        // it.
        idle(0);
        return query;
    }

    /**
     * Every item of the shown tab's adapter is cast to Named, so any tab this is used on must hold
     * Named items.
     */
    private static List<String> rows(QueryActivity query) {
        ListView list = (ListView) query.findViewById(R.id.listView);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((Named) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static int visibility(QueryActivity query, int id) {
        return query.findViewById(id).getVisibility();
    }

    private static void touchRuler(QueryActivity query, char letter, int action) {
        View ruler = query.findViewById(R.id.ruler_view);
        // The ruler's height is split into 26 equal rows with integer division, so a height of 260
        // or 269 both give rows of 10.
        float row = ruler.getHeight() / 26;
        // Aims at the middle of the letter's row after a fixed offset of 6: with rows of 10, 'X'
        // (index 23) gives 6 + 23.5 × 10 = 241.
        float y = 6 + ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter) + 0.5f) * row;
        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
        idle(0);
    }

    private static void waitForNearby(QueryActivity query) {
        // Both conditions are needed: the location must have arrived and the request started from
        // it must have finished before the rows can be read.
        waitUntil("nearby reply", () -> query.lastLocation != null
                && query.currentTask.getStatus() == AsyncTask.Status.FINISHED);
        idle(0);
    }

    @Test
    public void tabsListRoadsWithTheRulerBusinessAreasAndNearbyItems() {
        QueryActivity query = openQuery();
        // fix takes longitude first, then latitude. It is set before the nearby tab is opened so
        // that tab has a position to ask around.
        fix(116.316, 39.981);
        assertEquals(ROADS, rows(query));
        assertEquals(View.VISIBLE, visibility(query, R.id.ruler_view));

        // The ruler jumps to the first road of a letter shown; a letter with no road does nothing.
        touchRuler(query, 'A', MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, visibility(query, R.id.popup_container));
        // X is the initial of 西三环 (xi) and 学院路 (xue), so here the popup shows the letter.
        touchRuler(query, 'X', MotionEvent.ACTION_DOWN);
        assertEquals("X", ((TextView) query.findViewById(R.id.index_text)).getText().toString());
        assertEquals(View.VISIBLE, visibility(query, R.id.popup_container));
        touchRuler(query, 'X', MotionEvent.ACTION_UP);
        // The popup is only hidden after a delay once the finger lifts, so the clock is moved on
        // 600 ms before the check.
        idle(600);
        assertEquals(View.GONE, visibility(query, R.id.popup_container));

        click(query, R.id.business_button);
        assertEquals(Arrays.asList("国贸", "五道口", "西单", "中关村"), rows(query));
        // Only the road tab keeps the ruler; the business names are shown without it.
        assertEquals(View.GONE, visibility(query, R.id.ruler_view));

        click(query, R.id.around_button);
        assertEquals(View.GONE, visibility(query, R.id.search_container));
        waitForNearby(query);
        List<String> nearby = rows(query);
        // The nearby list is ordered nearest first, and an item as far away as 国贸 is left out.
        assertEquals("中关村", nearby.get(0));
        assertFalse(nearby.contains("国贸"));
        // The request is kept so the next step can check by identity whether a new one was
        // started.
        HttpRequestTask task = query.currentTask;

        // Under 500 m from the last request: no new request.
        fix(116.316, 39.984);
        // 0.003° of latitude is about 333 m, under the 500 m step. Leaving the tab and coming back
        // is what makes the screen decide again whether to ask.
        click(query, R.id.road_button);
        click(query, R.id.around_button);
        assertSame(task, query.currentTask);

        // Far away: the items around the new place.
        fix(116.459, 39.909);
        // This place is about 14 km from the last request, so a new request replaces the old one.
        click(query, R.id.around_button);
        assertNotSame(task, query.currentTask);
        waitForNearby(query);
        assertEquals("国贸", rows(query).get(0));
        assertFalse(rows(query).contains("中关村"));
    }

    @Test
    public void searchShowsMatchesTheNoItemViewAndCancelRestoresTheList() {
        QueryActivity query = openQuery();
        EditText search = (EditText) query.findViewById(R.id.search_edit);
        click(query, R.id.search_edit);
        assertEquals(View.VISIBLE, visibility(query, R.id.cancel_search));
        assertEquals(View.GONE, visibility(query, R.id.ruler_view));

        // 环 is the third character of four roads and of no other, so exactly those four remain, in
        // the order asserted.
        search.setText("环");
        assertEquals(Arrays.asList("北二环", "北三环", "北四环", "西三环"), rows(query));
        assertEquals(View.GONE, visibility(query, R.id.no_item_container));

        // A keyword matching nothing leaves the list empty and shows the no-item view instead.
        search.setText("qqq");
        assertEquals(View.VISIBLE, visibility(query, R.id.no_item_container));
        assertTrue(rows(query).isEmpty());

        // Cancel undoes all of the search: the text is cleared, the cancel button and no-item view
        // are hidden, and the full road list comes back.
        click(query, R.id.cancel_search);
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, visibility(query, R.id.cancel_search));
        assertEquals(View.GONE, visibility(query, R.id.no_item_container));
        assertEquals(ROADS, rows(query));
    }

    @Test
    public void detailOpensThePanelWithTheJunctionImageSharesItAndBackClosesItFirst() {
        QueryActivity query = openQuery();
        ListView list = (ListView) query.findViewById(R.id.listView);
        // The click position is taken from ROADS, so it depends on the list showing the roads in
        // that order (知春路 is row 6).
        shadowOf(list).performItemClick(ROADS.indexOf("知春路"));
        idle(0);
        View panel = query.findViewById(R.id.geo_detail_screen);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("知春路", ((TextView) query.findViewById(R.id.geo_name)).getText().toString());
        ImageView image = (ImageView) query.findViewById(R.id.geo_img);
        // The junction image loads asynchronously; the panel counts as ready once it is both
        // visible and holds a drawable.
        waitUntil("junction image", () -> image.getVisibility() == View.VISIBLE && image.getDrawable() != null);
        assertEquals(View.GONE, visibility(query, R.id.detail_text_container));

        // Share offers the two configured platforms to sign in with, then sends the junction image.
        click(query, R.id.btn_share);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the second platform, which signInThroughLoginDialog(1) then picks.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertEquals("腾讯微博", dialog.getListView().getAdapter().getItem(1));
        signInThroughLoginDialog(1);
        sendFromShareScreen(query);

        // Back is sent as a down and up pair. The first one only closes the panel and leaves the
        // screen open; the second one finishes it.
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(query.isFinishing());
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(query.isFinishing());
    }

    @Test
    public void queryDataChangeReloadsTheTabShown() throws Exception {
        QueryActivity query = openQuery();
        // The business tab is shown first, so the reload must refresh that tab and not fall back
        // to roads.
        click(query, R.id.business_button);
        // New city data, as the home screen's data load stores it before it tells the screens.
        JSONObject data = cityData();
        // Parsing the text again gives an independent copy, so adding 望京 to it leaves data
        // untouched for the restore below.
        JSONObject changed = new JSONObject(data.toString()).put("Version", "110000-changed");
        changed.getJSONArray("Businesses").put(new JSONObject(
                "{\"GeoID\":\"11000001009\",\"GeoName\":\"望京\",\"Pron\":\"wang|jing\",\"Acronym\":\"wj\"}"));
        try {
            CityManager.getInstance().updateCity(changed);
            // The broadcast alone tells the screen to reload; the new business appears at the end
            // of the list.
            query.sendBroadcast(new Intent(QueryActivity.queryChangeAction));
            idle(0);
            assertEquals(Arrays.asList("国贸", "五道口", "西单", "中关村", "望京"), rows(query));
        } finally {
            // CityManager is shared by every test, so the server's data is put back even when an
            // assertion fails.
            CityManager.getInstance().updateCity(data);
        }
    }

    /** The city's query data as the server sends it. */
    private static JSONObject cityData() throws Exception {
        // Asks the local test server for district 110000's data.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort()
                + "/trafficradio/search/getAllCityData.action").openConnection();
        // Writing a body turns the request into a POST carrying the form.
        connection.setDoOutput(true);
        connection.getOutputStream().write("districtCode=110000".getBytes(StandardCharsets.UTF_8));
        String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The query data sits under Result.QueryData in the reply.
        return new JSONObject(reply).getJSONObject("Result").getJSONObject("QueryData");
    }

    // The rules under those jobs: search ranking, the letter index and the 500 m step.

    private static String item(String id, String name, String pron, String acronym) {
        // The JSON is built by concatenation with no escaping, so the values passed in must not
        // contain quotes or backslashes.
        return "{\"GeoID\":\"" + id + "\",\"GeoName\":\"" + name + "\",\"Pron\":\"" + pron + "\",\"Acronym\":\""
                + acronym + "\"}";
    }

    /**
     * A null result gives an empty list, so a no-match search can still be compared by name.
     */
    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<String>();
        if (items != null) {
            for (Object o : items) {
                names.add(((GeoItem) o).getName());
            }
        }
        return names;
    }

    @Test
    public void searchRanksNameThenPinyinThenAcronymInTheListOfItsType() throws Exception {
        City city = new City();
        // Three roads, one business and one bridge, so the type argument of search can be seen
        // choosing among the lists.
        city.fromJson(new JSONObject("{\"Version\":\"1\",\"Roads\":["
                + item("1", "知春路", "zhi|chun|lu", "zcl") + "," + item("2", "春秀路", "chun|xiu|lu", "cxl") + ","
                + item("3", "长春街", "chang|chun|jie", "ccj") + "],\"Businesses\":["
                + item("4", "春熙", "chun|xi", "cx") + "],\"Bridges\":[" + item("5", "春桥", "chun|qiao", "cq") + "]}"));

        // By name, the earlier the match the higher; then the pinyin key (lowercased keyword).
        assertEquals(Arrays.asList("春秀路", "知春路", "长春街"), names(city.search("春", 0)));
        // The pinyin chun matches the same roads as 春, in the same order.
        assertEquals(Arrays.asList("春秀路", "知春路", "长春街"), names(city.search("CHUN", 0)));
        // The acronym only when neither name nor pinyin matches.
        assertEquals(Arrays.asList("长春街"), names(city.search("ccj", 0)));
        // Type 1 searches the businesses only.
        assertEquals(Arrays.asList("春熙"), names(city.search("春", 1)));
        // Type -1 searches every list, with the matches at the first character ahead of those at
        // the second.
        assertEquals(Arrays.asList("春秀路", "春桥", "春熙", "知春路", "长春街"), names(city.search("春", -1)));
        // No match gives null, not an empty list.
        assertNull(city.search("qqq", 0));
    }

    @Test
    public void letterIndexFollowsTheInitialsOfTheSortKeys() throws Exception {
        ItemListAdapter adapter = new ItemListAdapter(RuntimeEnvironment.getApplication());
        adapter.setModel(new ItemIndex());
        List<GeoItem> items = new ArrayList<GeoItem>();
        for (String pron : new String[] {"bei|er|huan", "bei|san|huan", "xi|san|huan", "xue|yuan|lu", "zhi|chun|lu"}) {
            GeoItem item = new GeoItem();
            // Each item uses its pinyin as its name, with id 0 and an empty acronym; only the sort
            // keys matter here.
            item.fromJson(new JSONObject(item("0", pron, pron, "")));
            items.add(item);
        }
        adapter.getModel().addAll(items);
        // getName gives the initials of the items, and feeding them back sets the ruler's letters.
        adapter.setAlphabet(adapter.getName());

        // The initials B, B, X, X, Z are merged into one letter each.
        assertEquals("BXZ", adapter.getName());
        assertEquals(0, adapter.getPositionForSection(0));
        // Section 1 (X) begins at position 2, the first of the two x items.
        assertEquals(2, adapter.getPositionForSection(1));
        assertEquals(4, adapter.getPositionForSection(2));
    }

    @Test
    public void distanceIsRoundedDownToHundredsSoOnlyAFull500mStepCounts() {
        Latlng from = new Latlng(39.9, 116.3);
        // About 501 m and 490 m north: only the first is a new nearby request.
        assertEquals(500.0, GeoUtils.distanceBetween(from, new Latlng(39.9045, 116.3)), 0);
        // 0.0044° of latitude is about 489 m, which floors to 400, not 500, so it stays under the
        // step that starts a new request.
        assertEquals(400.0, GeoUtils.distanceBetween(from, new Latlng(39.9044, 116.3)), 0);
    }
}
