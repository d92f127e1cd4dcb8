/*
 * Save handler that acts only when the activity is marked changed. With a network, it sends the
 * current channel's id and its item ids as CSV to the server, and the reply goes to the activity's
 * EditWorkCallback. Offline, it only shows a toast. Umeng code 32 is sent on every click, changed
 * or not.
 */
package com.solvezo.ui.base;

import android.view.View;
import android.widget.Toast;

import com.solvezo.LKApplication;
import com.solvezo.activity.WorkActivity;
import com.solvezo.aisioner.R;
import com.solvezo.common.NetworkUtil;
import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.task.TaskValues;

final class EditWorkClickListener implements View.OnClickListener {

    private EditWorkRoadActivity activity;

    EditWorkClickListener(EditWorkRoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.changed) {
            boolean validate = NetworkUtil.isNetworkAvailable();

            if (!validate) {
                Toast.makeText(activity, R.string.not_save_profile,Toast.LENGTH_SHORT).show();
            } else {
                String id = WorkActivity.currentChannel.getId();
                String csv = WorkActivity.currentChannel.getItemIdsCsv();
                TrafficRadioApi.getInstance().modifyChannelGeoRequest(id, csv, activity.callback).execute(new TaskValues[0]);
            }
        }
        LKApplication.sendUmengCode(32);
    }
}
