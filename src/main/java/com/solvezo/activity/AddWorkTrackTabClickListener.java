/*
 * Switches the add-road page back to the all-roads tab. It selects that button, shows the letter
 * ruler, reattaches roadAdapter and refills it from the current city's road list. The adapter's
 * alphabet and the ruler's letters are both taken from the same getName() result, so ruler indexes
 * line up with the adapter's sections. The list then scrolls back to the top.
 */
package com.solvezo.activity;

import android.view.View;

/**
 * <pre>
 *    切换到全部道路列表的事件监听对象。
 * </pre>
 */
final class AddWorkTrackTabClickListener implements View.OnClickListener {
    /**
     * 定义页面
     */
    private AddWorkRoadActivity activity;
    
    /**
     * 定义事件监听器
     * @param activity 定义页面
     */
    AddWorkTrackTabClickListener(AddWorkRoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.allRoadButton.setSelected(true);
        activity.historyButton.setSelected(false);
        activity.rulerView.setVisibility(View.VISIBLE);
        activity.listView.setAdapter(activity.roadAdapter);
        activity.roadAdapter.refresh();
        activity.roadAdapter.getModel().addAll(activity.city.getRoadList());
        activity.roadAdapter.setAlphabet(activity.roadAdapter.getName());
        activity.rulerView.setLetters(activity.roadAdapter.getName());
        activity.roadAdapter.notifyDataSetChanged();
        activity.listView.setSelection(0);
        if (!activity.city.hasVersion()) {
        }
    }
}
