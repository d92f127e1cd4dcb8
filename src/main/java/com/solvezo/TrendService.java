/*
 * Runs as a started, unbound service that turns non-network position updates into throttled
 * requests for nearby traffic trends and spreads the answer across the app. onStart registers it
 * as a location observer; onLocationChanged starts one dynamic-list request at a time with itself
 * as callback; onTaskFinished parses the reply into events, shared reports and traffic statuses
 * for the playback manager, updates VMS data and user position, and announces changes by
 * broadcast. lastRequestTime and trendTask are the state carried between calls, and onDestroy
 * removes the observer and cancels a running request.
 */
package com.solvezo;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.solvezo.function.CommonResponse;
import com.solvezo.common.AppGlobals;
import com.solvezo.common.NetworkUtil;
import com.solvezo.http.HttpReply;
import com.solvezo.location.LocationObserver;
import com.solvezo.location.LocationRecord;
import com.solvezo.location.LocationService;
import com.solvezo.location.Latlng;
import com.solvezo.model.TrendEvent;
import com.solvezo.model.TrendGeoStatus;
import com.solvezo.model.TrendShare;
import com.solvezo.state.Action;
import com.solvezo.state.DefaultAction;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;
import com.solvezo.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendService extends Service implements LocationObserver, TaskCallback {


    private TaskHandle trendTask = null;
    private LocationService locationManager = null;
    /**
     * -1 makes the first qualifying update always pass the time check.
     */
    private long lastRequestTime = -1;
    private static String newTrendsAction = "android.intent.action.newTrends";
    /**
     * Only this value minus 50000 is used, so requests are spaced at least 10000 ms (10 s) apart.
     */
    private static long locationIntervalMillis = 60000;
    private Action trendCache;

    @Override
    public IBinder onBind(Intent intent) {
        Logger.infoWithTag("TrendService", "onBind");
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        Logger.infoWithTag("TrendService", "onCreate");
        trendCache = new DefaultAction();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LocationService.getInstance(getApplicationContext()).removeObserver(this);

        if(trendTask != null) {
            if(trendTask.getStatus() == AsyncTask.Status.RUNNING) {
                trendTask.cancel(true);
            }
        }

        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Logger.infoWithTag("TrendService", "TrendService .................>onStart");

        super.onStart(intent, startId);
        // Registration happens per start command rather than in onCreate; onDestroy removes it.
        LocationService.getInstance(getApplicationContext()).addObserver(this);
    }

    @Override
    public void onLocationChanged(LocationRecord location) {
        // Three gates: the position must not be network-based, at least 10 s must have passed
        // since the last request (60000 - 50000), and isWifiAvailable must report true; e.g. an
        // update 8 s after the last request is ignored.
        if(!location.isNetwork() &&
                System.currentTimeMillis() - lastRequestTime >= locationIntervalMillis - 50000 &&
                NetworkUtil.isWifiAvailable()) {
            // Also skips while the previous request is RUNNING, so at most one request is in
            // flight.
            if(trendTask != null && trendTask.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }
            locationManager = LocationService.getInstance(AppGlobals.getContext());
            // The request uses the service's current position, not the record passed in, and stops
            // if there is none.
            LocationRecord currentPosition = locationManager.getPosition();
            if(currentPosition == null) return;
            Latlng latlng = currentPosition.toLatlng();
            // The city settings are loaded anew for each request and their id is passed as the
            // fourth argument.
            long accuracy = AppGlobals.loadCitySettings().id;
            trendTask = LKApplication.radioManager.dynamicListRequest(latlng, currentPosition.getSpeed(), currentPosition.getBearing(), accuracy, LKApplication.broadcastType);
            trendTask.setCallback(this);
            trendTask.execute();
            // The timestamp marks when the request starts, not when it finishes.
            lastRequestTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAvailabilityChanged(boolean isAvailable) {

    }

    @Override
    public void onTaskStarted(TaskHandle handle) {
    }

    @Override
    public void onTaskFinished(TaskHandle taskHandle, TaskResult result, HttpReply response) {
        try {
            // Only a non-null reply whose parsed status is 1 is processed; anything else is
            // dropped without notice.
            if(response != null) {
                CommonResponse resp = CommonResponse.parse(response);
                if(resp.statusValue == 1) {
                    JSONObject json = resp.getResultJson();

                    // Collects Event, ShareTraffic and Traffic entries in that order, as mixed
                    // types, for a single addTrends call at the end.
                    List<Object> trends = new ArrayList<Object>();
                    if(json.has("Event")) {
                        JSONArray array = json.getJSONArray("Event");
                        for(int i=0; i < array.length(); i++) {
                            TrendEvent event = new TrendEvent();
                            event.fromJson(array.getJSONObject(i));
                            trends.add(event);
                        }
                    }

                    if(json.has("ShareTraffic")) {
                        JSONArray array = json.getJSONArray("ShareTraffic");
                        for(int i=0; i < array.length(); i++) {
                            TrendShare share = new TrendShare();
                            share.fromJson(array.getJSONObject(i));
                            trends.add(share);
                        }
                    }

                    int trafficSize = 0;
                    if(json.has("Traffic")) {
                        JSONArray array = json.getJSONArray("Traffic");
                        trafficSize = array.length();
                        // Traffic items are read last to first and marked by position: with three
                        // items, JSON item 2 is added first with title "。" and end "。。。", item 1
                        // gets "。" and "", and item 0 is added last with title "。。。叮咚:". With one
                        // item the last-item branch wins, giving it that title and an empty end.
                        for(int i = 0; i < trafficSize; i++) {
                            TrendGeoStatus status = new TrendGeoStatus();
                            status.fromJson(array.getJSONObject(trafficSize - 1 - i));
                            if(i == trafficSize - 1) {
                                status.playTitle = "。。。叮咚:";
                                status.playEnd = "";
                            } else if(i == 0) {
                                status.playTitle = "。";
                                status.playEnd = "。。。";
                            } else {
                                status.playTitle = "。";
                                status.playEnd = "";
                            }
                            trends.add(status);
                        }
                    }


                    if(json.has("ForecastPoint")) {
                        JSONObject item = json.getJSONObject("ForecastPoint");
                        String vmsId = "";
                        String sectionsIds = null;
                        String trafficSpeeds = null;
                        Map<String, Integer> vmsMap = new HashMap<String, Integer>();
                        try {
                            if(item.has("ForecastID")) {
                                vmsId = item.getString("ForecastID");
                            }
                            if(item.has("MainSectionIDS")) {
                                sectionsIds = item.getString("MainSectionIDS");
                            }
                            if(item.has("TrafficSpeeds")) {
                                trafficSpeeds = item.getString("TrafficSpeeds");
                            }
                            // Section ids and speed entries are split on "|" and paired by index,
                            // keeping the second comma field of each speed; e.g. ids "a|b" with
                            // speeds "x,40|y,55" give a→40, b→55. The speed list needs at least as
                            // many entries as ids, each with two fields.
                            if(sectionsIds != null && trafficSpeeds != null) {
                                String[] ids = sectionsIds.split("\\|");
                                String[] speeds = trafficSpeeds.split("\\|");
                                for(int i =0;i < ids.length; i++) {
                                    String[] arrays = speeds[i].split("\\,");
                                    vmsMap.put(ids[i], Integer.valueOf(arrays[1]));
                                }
                            }
                            // VmsDrawer's static id and map are set before the refresh broadcast
                            // is sent.
                            VmsDrawer.setCurrentVms(vmsId);
                            VmsDrawer.setVmsMap(vmsMap);
                            Intent newIntent = new Intent(VmsDrawer.refreshVmsAction);
                            sendBroadcast(newIntent);
                        } catch(JSONException js) {
                            // A malformed forecast item ends processing here, so Cancel ids, user
                            // position and the collected trends from this reply are dropped.
                            Logger.debugWithTag("TrendService", item.toString());
                            return;
                        }


                    } else {
                        // Without a forecast point, the no-VMS broadcast is sent only when the
                        // reply held traffic items.
                        if(trafficSize > 0) {
                            Intent vmsIntent = new Intent(VmsDrawer.noVmsAction);
                            sendBroadcast(vmsIntent);
                        }
                    }

                    // Cancel ids go to markPlayableGeo; skipped when the playback manager has not
                    // been created by setScreenWidth.
                    if(json.has("Cancel")) {
                        ArrayList<String> items = new ArrayList<String>();
                        JSONArray array = json.getJSONArray("Cancel");
                        for(int i=0;i<array.length();i++) {
                            items.add(array.getString(i));
                        }
                        if(LKApplication.trendManager != null) {
                            LKApplication.trendManager.markPlayableGeo(items);
                        }
                    }

                    if(json.has("UserPositionX")) {
                        boolean refresh = false;
                        // Values are scaled by screenScale before storing, e.g. X 100 with scale
                        // 2.25 stores 225; Y is read only when X is present, and one
                        // "userPosChange" broadcast covers both axes.
                        int userPosX = json.getInt("UserPositionX");
                        if(LKApplication.userPosX != userPosX) {
                            LKApplication.userPosX = (int)(userPosX * LKApplication.screenScale);
                            refresh = true;
                        }
                        if(json.has("UserPositionY")) {
                            int userPosY = json.getInt("UserPositionY");
                            if(LKApplication.userPosY != userPosY) {
                                refresh = true;
                                LKApplication.userPosY = (int)(userPosY * LKApplication.screenScale);
                            }
                        }
                        if(refresh) {
                            Intent intent = new Intent("userPosChange");
                            sendBroadcast(intent);
                        }
                    }

                    // trendCache.execute() runs once per reply that yielded trends, before they
                    // reach the playback manager; a reply with none touches neither.
                    if(trends.size() > 0) {
                        trendCache.execute();
                        if(LKApplication.trendManager != null) {
                            LKApplication.trendManager.addTrends((ArrayList) trends);
                        }
                    }
                }

            }
        } catch (JSONException jex) {
           // A JSON error outside the forecast block stops the rest of this reply, after any
           // broadcasts and static updates already made.
           jex.printStackTrace();
        }

    }

    @Override
    public String getTaskName() {
        return null;
    }

}
