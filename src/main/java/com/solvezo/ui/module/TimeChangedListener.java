/*
 * A callback that receives the picker together with its new hour and minute.
 */
package com.solvezo.ui.module;

// 时间选择控件的时间改变事件
public interface TimeChangedListener {
	void onTimeChanged(WheelTimePicker wheelTimePicker, int hour, int minute);
}
