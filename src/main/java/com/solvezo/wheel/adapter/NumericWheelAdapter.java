package com.solvezo.wheel.adapter;

import android.content.Context;

/**
 * The numbers 0 to maxValue as wheel items, written with format when one is given; 0 to 23 (the
 * hours) by default.
 */
public class NumericWheelAdapter {
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(Context context) {
		this(context, 23, null);
	}

	public NumericWheelAdapter(Context context, int maxValue, String format) {
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getItemsCount() {
		return maxValue + 1;
	}

	public String getItemText(int index) {
		return format != null ? String.format(format, index) : Integer.toString(index);
	}
}
