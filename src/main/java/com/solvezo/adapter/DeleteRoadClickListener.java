/*
 * Toggles a road item in the adapter's selectedItems when its row is tapped and passes the result
 * to the hosting DeleWorkRoadActivity. The right-hand text shows how many items would remain, the
 * selection list is handed over, and the activity is marked changed.
 */
package com.solvezo.adapter;

import android.view.View;

import com.solvezo.activity.DeleWorkRoadActivity;
import com.solvezo.activity.WorkActivity;
import com.solvezo.model.GeoItem;

final class DeleteRoadClickListener implements View.OnClickListener {

    private DeleteRoadAdapter adapter;
    private final GeoItem item;
    private final DeleteRoadHolder holder;

    DeleteRoadClickListener(DeleteRoadAdapter adapter, GeoItem item,
            DeleteRoadHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        boolean b = false;
        // Nothing is toggled unless a current channel exists; in that case the icon is shown
        // unselected.
        if (WorkActivity.currentChannel != null) {
            if (adapter.selectedItems.contains(item)) {
                adapter.selectedItems.remove(item);
                b = false;
            } else {
                adapter.selectedItems.add(item);
                b = true;
            }

            // Remaining count: for example, 5 listed items with 2 selected gives 提交(3).
            int num = adapter.items.size() - adapter.selectedItems.size();
            DeleWorkRoadActivity activity = (DeleWorkRoadActivity) adapter.context;
            activity.setRightText("提交(" + num + ")");
            activity.setSelectedItems(adapter.selectedItems);
            activity.changed = true;
        }

        holder.icon.setSelected(b);
    }
}
