/*
 * Dialog confirm handler that adds the query screen's selected item to its channel and saves that
 * channel's alarm, or shows a failure toast when the screen has no channel.
 */
package com.solvezo.activity;

import android.content.DialogInterface;

import com.solvezo.util.AppUtils;

final class AddRoadConfirmListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.channel != null) {
        	activity.channel.addItem(activity.selectedItem);
        	// Saving after the add keeps the stored alarm in step with the new item list.
        	activity.channel.saveAlarm(activity);
            AppUtils.showToast(activity, "添加成功!");
        } else {
            AppUtils.showToast(activity, "添加失败!");
        }
    }

    private QueryActivity activity;

    AddRoadConfirmListener(QueryActivity activity) {
        this.activity = activity;
    }
}
