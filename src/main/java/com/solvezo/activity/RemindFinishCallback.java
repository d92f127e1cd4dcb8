/*
 * Closes the reminder page whenever the observed source reports a change through notifyChanged,
 * whatever the change was.
 */
package com.solvezo.activity;

import com.solvezo.adapter.ChangeListener;

/**
 * 
 * 提醒完成的回调。
 * 
 */
final class RemindFinishCallback implements ChangeListener {
    /**
     * 定义页面
     */
    private RemindActivity activity; 
    
    /**
     * 构造函数。
     * @param activity 定义页面
     */
    RemindFinishCallback(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyChanged() {
        activity.finish();
    }
}
