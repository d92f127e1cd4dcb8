/*
 * Switches the add-road page to its history tab. It marks the history button selected, hides the
 * letter ruler and detaches the list's adapter so the all-roads rows disappear, then asks the
 * activity to request the road list.
 */
package com.solvezo.activity;

import android.view.View;

/**
 * <pre>
 *    点击历史路况的监听事件。
 * </pre>
 */
final class AddWorkLocalTabClickListener implements View.OnClickListener {
    /**
     * 定义页面
     */
    private AddWorkRoadActivity activity;
    
    /**
     * 定义监听对象
     * @param activity 定义页面
     */
    AddWorkLocalTabClickListener(AddWorkRoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.allRoadButton.setSelected(false);
        activity.historyButton.setSelected(true);
        activity.rulerView.setVisibility(View.GONE);
        activity.listView.setAdapter(null);
        AddWorkRoadActivity.requestRoadList(activity);
        if (!activity.city.hasVersion()) {
        }
    }
}
