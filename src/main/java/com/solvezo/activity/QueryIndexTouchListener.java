/*
 * Drives the letter ruler on the query page. On a down or move over a letter, it scrolls
 * resultList to that letter's section, puts the letter in the popup and shows it. When the finger
 * lifts, it posts QueryHideRunnable to hide the popup 500 ms later and reports analytics code 24.
 */
package com.solvezo.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solvezo.LKApplication;
import com.solvezo.model.Named;
import com.solvezo.ui.OnRulerTouchListener;

/**
 * <pre>
 *    在地理信息查询页面，用户点击侧边栏的事件处理。
 * </pre>
 */
final class QueryIndexTouchListener implements OnRulerTouchListener {
    /**
     * 定义页面
     */
    private QueryActivity activity;
    
    /**
     * 侧边栏的处理。
     * @param activity 定义事件监听器
     */
    QueryIndexTouchListener(QueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRulerTouched(int index, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // A negative index means the touch missed every letter, and without geoAdapter there
            // are no sections to map.
            if (index >=0 && (activity.geoAdapter != null)) {
                int position = activity.geoAdapter.getPositionForSection(index);
                // The section start lands a third of the way down the list, for example 200 px
                // from the top of a 600 px list.
                activity.resultList.setSelectionFromTop(position, activity.resultList.getHeight() / 3);
                Named named = (Named)activity.resultList.getItemAtPosition(position);
                // The row must be a Named with a non-empty sort key; its first character,
                // upper-cased, is the letter shown.
                activity.indexText.setText(named.getSortKey().substring(0, 1).toUpperCase());
                activity.hidePopupRunnable.delay = 500;
                activity.hidePopupRunnable.startTime = SystemClock.uptimeMillis();
                // A hide still pending from the last lift would close the popup under the finger.
                activity.handler.removeCallbacks(activity.hidePopupRunnable);
                activity.hidePopupRunnable.activity.popupContainer.setVisibility(View.VISIBLE);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.handler.postDelayed(activity.hidePopupRunnable, 500);
            LKApplication.sendUmengCode(24);
        }
    }
}
