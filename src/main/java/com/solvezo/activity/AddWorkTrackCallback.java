/*
 * Handles the reply to the recent-roads request on the add-road page. It shows the progress layout
 * while the task runs and hides it when the task finishes. On status 1 it reads the LastTrack
 * array, matches each entry's GeoID against the current city's road list to rebuild
 * activity.roads, and collects each entry's Time. Both lists go into historyAdapter, which is then
 * set on the list view. A null reply, another status, or a missing or empty array leaves the list
 * as it was, and JSON errors are only printed.
 */
package com.solvezo.activity;

import android.view.View;

import com.solvezo.function.CommonResponse;
import com.solvezo.http.HttpReply;
import com.solvezo.model.GeoItem;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *    历史路况业务详情的回调。
 * </pre>
 */
final class AddWorkTrackCallback implements TaskCallback {
    /**
     * 定义页面
     */
    private AddWorkRoadActivity activity;
    
    /**
     * 定义回调对象
     * @param activity 定义页面
     */
    AddWorkTrackCallback(AddWorkRoadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onTaskStarted(TaskHandle task) {
        activity.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTaskFinished(TaskHandle task, TaskResult taskResult,
            HttpReply response) {
        // The spinner is hidden first, so it goes away even when the reply is null or fails to
        // parse.
        activity.progressLayout.setVisibility(View.GONE);
        JSONObject json;
        try {
            if (response != null) {
                CommonResponse cresponse = CommonResponse
                        .parse(response);
                if (cresponse.statusValue == 1) {
                    json = cresponse.getResultJson();
                    if (json.has("LastTrack")) {
                        JSONArray array = json.getJSONArray("LastTrack");
                        Long maxTime = 0l;
                        ArrayList<GeoItem> items = activity.city.getRoadList();
                        // A new list replaces activity.roads on every status-1 reply that has
                        // LastTrack, even when the array then turns out to be empty.
                        activity.roads = new ArrayList<GeoItem>();
                        ArrayList<Long> times = new ArrayList<Long>();
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                // An entry without GeoID keeps the empty id and is skipped by the
                                // length check below, but its Time is still collected.
                                String id = "";
                                if (item.has("GeoID")) {
                                    id = item.getString("GeoID");
                                }
                                if (id.length() > 0) {
                                    // This is a linear search of the city's roads: the first road
                                    // with an equal id is added and the loop stops, so a GeoID
                                    // unknown to the city adds nothing.
                                    for (int j = 0; j < items.size(); j++) {
                                        GeoItem geoRecord = items.get(j);
                                        if (geoRecord.getId().equals(id)) {
                                            activity.roads.add(geoRecord);
                                            break;
                                        }
                                    }
                                }
                                if (item.has("Time")) {
                                    times.add(item.getLong("Time"));
                                }
                            }
                            activity.historyAdapter.setItems(activity.roads);
                            activity.historyAdapter.setTimes(times);
                            activity.listView.setAdapter(activity.historyAdapter);
                            activity.historyAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getTaskName() {
        return null;
    }
}
