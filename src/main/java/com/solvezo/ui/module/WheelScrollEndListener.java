/*
 * When a scroll ends and no minute scroll is in progress, this pushes both wheels' current items
 * into the picker through setTime.
 */
package com.solvezo.ui.module;

import com.solvezo.wheel.widget.OnWheelScrollEndListener;

final class WheelScrollEndListener implements OnWheelScrollEndListener {
	private WheelTimePicker picker;
	
	WheelScrollEndListener(WheelTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onScrollEnd() {
        if (!this.picker.minuteTouched) {
        	// hourTouched is true only for the duration of the setTime call, then reset.
        	this.picker.hourTouched = true;
        	picker.setTime(picker.hourWheel.getCurrentItem(), picker.minuteWheel.getCurrentItem());
        	this.picker.hourTouched = false;
        }
	}
}
