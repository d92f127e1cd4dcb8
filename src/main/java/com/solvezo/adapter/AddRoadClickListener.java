/*
 * Toggles a road item in and out of the shared WorkActivity.currentChannel when its row is tapped.
 * It then shows the channel's new item count in the hosting AddWorkRoadActivity's right-hand text
 * and marks that activity changed.
 */
package com.solvezo.adapter;

import android.view.View;

import com.solvezo.activity.AddWorkRoadActivity;
import com.solvezo.activity.WorkActivity;
import com.solvezo.model.GeoItem;

final class AddRoadClickListener implements View.OnClickListener {

    private AddRoadAdapter adapter;
    private final GeoItem item;
    private final AddRoadHolder holder;

    AddRoadClickListener(AddRoadAdapter adapter, GeoItem item,
            AddRoadHolder holder) {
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
            // The adapter must have been built with an AddWorkRoadActivity as its context, or this
            // cast fails. Example: adding a third item sets the text to 提交(3).
            AddWorkRoadActivity activity = (AddWorkRoadActivity) adapter.context;
            activity.setRightText("提交(" + num + ")");
            activity.changed = true;
        }

        // With no current channel nothing is toggled, and the image is shown unselected.
        holder.selectImage.setSelected(b);
    }
}
