/*
 * ListView that notifies a RefreshListener after three seconds unless the user touches it.
 * startTimer begins a single RadioCountDownTimer countdown. A touch down cancels it, and lifting
 * or cancelling the gesture starts a full new one. The countdown does not repeat by itself, so
 * another round needs startTimer or a new touch.
 */
package com.solvezo.ui.base;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class TrendRadioListView extends ListView {
    /**
     * Package-private so RadioCountDownTimer can read it when the countdown finishes.
     */
    RefreshListener listener;
    private CountDownTimer timer;

    public TrendRadioListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTimer();
    }

    public TrendRadioListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTimer();
    }

    private void initTimer() {
        timer = new RadioCountDownTimer(this);
    }

    public final void startTimer() {
        timer.start();
    }

    public final void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Touching pauses the auto-refresh, and lifting or a cancelled gesture restarts a full
     * countdown. Returning true consumes every event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class handles the event first, so scrolling and item clicks still work.
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            timer.cancel();
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            timer.start();
        return true;
    }
}
