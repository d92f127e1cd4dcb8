/*
 * Tracks minute scrolling on a WheelTimePicker. Starting a scroll sets minuteTouched, which makes
 * WheelScrollEndListener skip its commit.
 */
package com.solvezo.ui.module;

import com.solvezo.wheel.widget.OnWheelScrollListener;

// 时间选择对话框的监听
final class WheelScrollListener implements OnWheelScrollListener {
	private WheelTimePicker picker;
	
	WheelScrollListener(WheelTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onScrollStart() {
		this.picker.minuteTouched = true;
	}

	@Override
	public void onScrollStop() {
		// Stopping clears the flag and commits both wheels through setTime, with hourTouched true
		// only during that call.
		picker.minuteTouched = false;
    	picker.hourTouched = true;
    	picker.setTime(picker.hourWheel.getCurrentItem(), picker.minuteWheel.getCurrentItem());
    	picker.hourTouched = false;
	}
}
