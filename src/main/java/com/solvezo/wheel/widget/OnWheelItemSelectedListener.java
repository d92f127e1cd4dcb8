package com.solvezo.wheel.widget;

/**
 * Told when an item of the wheel is tapped, with its index.
 */
public interface OnWheelItemSelectedListener {
	void onItemSelected(WheelView wheel, int position);
}
