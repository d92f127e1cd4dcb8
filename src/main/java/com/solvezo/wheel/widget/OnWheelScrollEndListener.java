package com.solvezo.wheel.widget;

/**
 * Told after a scroll of the wheel has stopped.
 */
public interface OnWheelScrollEndListener {
	void onScrollEnd();
}
