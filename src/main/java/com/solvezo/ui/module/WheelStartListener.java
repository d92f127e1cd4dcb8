/*
 * A scroll-end listener for the picker whose onScrollEnd does nothing, so registering it changes
 * no behavior.
 */
package com.solvezo.ui.module;

import com.solvezo.wheel.widget.OnWheelScrollEndListener;

final class WheelStartListener implements OnWheelScrollEndListener {
	private WheelTimePicker picker;
	
	WheelStartListener(WheelTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onScrollEnd() {
	}
}
