/*
 * Confirm button of the delete-roads page. When the activity reports a change, it removes each
 * listed item from WorkActivity.currentChannel. If a network is available, it then sends the
 * channel id and the remaining item ids as CSV through TrafficRadioApi, and the activity's
 * callback receives the reply. Analytics code 32 is sent on every click, changed or not.
 */
package com.solvezo.activity;

import android.view.View;
import android.widget.Toast;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.common.NetworkUtil;
import com.solvezo.lkRadio.TrafficRadioApi;

/**
 * <pre>
 *    修改频道的确认按钮，即把修改推送至服务端。
 * </pre>
 */
final class DeleWorkSaveClickListener implements View.OnClickListener {
    /**
     * 定义页面
     */
    private DeleWorkRoadActivity activity; 
    
    /**
     * 定义事件监听器
     * @param activity 定义页面
     */
    DeleWorkSaveClickListener(DeleWorkRoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.changed) {
            if (activity.items != null && activity.items.size() > 0) {
                for (int i = 0; i < activity.items.size(); i++) {
                    WorkActivity.currentChannel.removeItem(activity.items.get(i));
                }
            }
            // The items have already been removed from the in-memory channel at this point, so
            // without a network the removal stays local and the user only sees a not-saved toast.
            if (!NetworkUtil.isNetworkAvailable()) {
                Toast.makeText(activity, R.string.not_save_profile, Toast.LENGTH_SHORT).show();
            } else {
                String id = WorkActivity.currentChannel.getId();
                String csv = WorkActivity.currentChannel.getItemIdsCsv();
                TrafficRadioApi.getInstance().modifyChannelGeoRequest(id, csv, activity.callback).execute();
            }
        }
        LKApplication.sendUmengCode(32);
    }
}
