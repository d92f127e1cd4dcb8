/*
 * Hides the query page's letter popup when run. QueryIndexTouchListener posts it 500 ms after the
 * finger lifts from the ruler and removes pending runs while the finger is down.
 */
package com.solvezo.activity;

import android.view.View;

/**
 * 
 * 查找列表中"A","B","C"等的标识符，事件处理，主要用在查询列表的最上端。
 * 
 */
public final class QueryHideRunnable implements Runnable {
    /**
     * 最长等待时间
     */
    long delay;
    
    /**
     * 跳转时间
     */
    long startTime;
    private int index;
    
    /**
     * 定义页面
     */
    final QueryActivity activity;
    
    /**
     * 构造函数。
     * @param activity 定义页面
     */
    public QueryHideRunnable(QueryActivity activity) {
        super();
        this.activity = activity;
        index = 0;
    }

    @Override
    public final void run() {
        activity.popupContainer.setVisibility(View.GONE);
    }
}
