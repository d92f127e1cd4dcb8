/*
 * Moves the wheel that reported a selection to the selected position, passing true as
 * setCurrentItem's second argument. The stored picker is never read here.
 */
package com.solvezo.ui.module;

import com.solvezo.wheel.widget.OnWheelItemSelectedListener;
import com.solvezo.wheel.widget.WheelView;

// 时间选择对话框用到
final class WheelItemSelectListener implements OnWheelItemSelectedListener{
	private WheelTimePicker picker;
	
	WheelItemSelectListener(WheelTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onItemSelected(WheelView wheel, int position) {
		wheel.setCurrentItem(position, true);
	}
}
