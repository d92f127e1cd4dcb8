/*
 * Toggles a road item in the shared WorkActivity.currentChannel when a HistoryTraceAdapter row is
 * tapped. The row's icon shows the new state, and the hosting AddWorkRoadActivity shows the
 * channel's item count in its right-hand text and is marked changed.
 */
package com.solvezo.adapter;

import android.view.View;

import com.solvezo.activity.AddWorkRoadActivity;
import com.solvezo.activity.WorkActivity;
import com.solvezo.model.GeoItem;

final class SelectRoadClickListener implements View.OnClickListener {

    private HistoryTraceAdapter adapter;
    private final GeoItem item;
    private final RoadItemHolder holder;

    SelectRoadClickListener(HistoryTraceAdapter adapter, GeoItem item,
            RoadItemHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        boolean b = false;
        if (WorkActivity.currentChannel != null) {
            if (!WorkActivity.currentChannel.containsItem(item)) {
                WorkActivity.currentChannel.addItem(item);
                b = true;
            } else {
                WorkActivity.currentChannel.removeItem(item);
                b = false;
            }

            int num = WorkActivity.currentChannel.getItemCount();
            // The HistoryTraceAdapter must hold an AddWorkRoadActivity as its context, or this
            // cast fails.
            AddWorkRoadActivity activity = (AddWorkRoadActivity) adapter.context;
            activity.setRightText("提交(" + num + ")");
            activity.changed = true;
        }

        holder.icon.setSelected(b);
    }
}
