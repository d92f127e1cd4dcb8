/*
 * Done button of the reminder page: it saves the alarm of each channel in
 * LKApplication.cachedList, using the activity, and then closes the page.
 */
package com.solvezo.activity;

import android.view.View;

import com.solvezo.LKApplication;
import com.solvezo.model.Channel;

import java.util.ArrayList;

/**
 * 
 * 路况提醒页面的完成按钮的监听事件。
 * 
 */
final class RemindConfirmClickListener implements View.OnClickListener {
    /**
     * 定义页面
     */
    private RemindActivity activity; 
    
    /**
     * 构造函数
     * @param activity 定义页面
     */
    RemindConfirmClickListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The cast assumes cachedList holds only Channel objects; any other element would throw
        // ClassCastException inside the loop.
        for (Channel channel : (ArrayList<Channel>) LKApplication.cachedList) {
            channel.saveAlarm(activity);
        }
        activity.finish();
    }
    
}
