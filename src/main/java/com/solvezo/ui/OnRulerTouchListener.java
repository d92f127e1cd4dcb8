/*
 * Callback that RulerView invokes with the touched letter's index in its letters, or -1.
 */
package com.solvezo.ui;

import android.view.MotionEvent;

/**
 * 事件接口
 */
public interface OnRulerTouchListener {
    void onRulerTouched(int index, MotionEvent event);
}
