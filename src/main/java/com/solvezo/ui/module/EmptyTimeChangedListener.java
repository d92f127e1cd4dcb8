/*
 * A TimeChangedListener whose callback does nothing, ignoring every hour and minute change.
 */
package com.solvezo.ui.module;

// 不做任何处理的时间改变监听
final class EmptyTimeChangedListener implements TimeChangedListener {
	EmptyTimeChangedListener() {
	}

	@Override
	public void onTimeChanged(WheelTimePicker wheelTimePicker, int hr, int mn) {
	}
}
