package com.solvezo.wheel.widget;

/**
 * Told when a scroll of the wheel starts and when it stops.
 */
public interface OnWheelScrollListener {
	void onScrollStart();

	void onScrollStop();
}
