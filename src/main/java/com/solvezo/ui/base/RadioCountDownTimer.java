/*
 * Counts down 3000 ms with 500 ms ticks that do nothing. When it finishes, it calls the list
 * view's RefreshListener onTimeout, if one is set.
 */
package com.solvezo.ui.base;

import android.os.CountDownTimer;

final class RadioCountDownTimer extends CountDownTimer {

    private TrendRadioListView listView;

    RadioCountDownTimer(TrendRadioListView listView) {
        super(3000, 500);
        this.listView = listView;
    }

    @Override
    public final void onFinish() {
        if (listView.listener != null) {
            listView.listener.onTimeout();
        }
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
    }
}
