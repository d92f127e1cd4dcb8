/*
 * Maps a digit 0–9 to a drawable resource in one of three color sets: green, yellow or red. Each
 * set is a static map filled once, when the class is initialised. The three getters all work the
 * same way: they scan their own map's entries for the digit and return its drawable. They fall
 * back to the num_back drawable when no entry matches. That gives the same result as a map lookup
 * with a default value.
 */
package com.solvezo.util;

import com.solvezo.aisioner.R;

import java.util.HashMap;
import java.util.Map;

public final class DigitDrawables {

	private static Map<Integer, Integer> greenDigits = new HashMap<Integer, Integer>();
	static {
		greenDigits.put(0, R.drawable.g_zero);
		greenDigits.put(1, R.drawable.g_one);
		greenDigits.put(2, R.drawable.g_two);
		greenDigits.put(3, R.drawable.g_three);
		greenDigits.put(4, R.drawable.g_four);
		greenDigits.put(5, R.drawable.g_five);
		greenDigits.put(6, R.drawable.g_six);
		greenDigits.put(7, R.drawable.g_seven);
		greenDigits.put(8, R.drawable.g_eight);
		greenDigits.put(9, R.drawable.g_nine);
	}
	private static Map<Integer, Integer> yellowDigits = new HashMap<Integer, Integer>();
	static {
		yellowDigits.put(0, R.drawable.y_zero);
		yellowDigits.put(1, R.drawable.y_one);
		yellowDigits.put(2, R.drawable.y_two);
		yellowDigits.put(3, R.drawable.y_three);
		yellowDigits.put(4, R.drawable.y_four);
		yellowDigits.put(5, R.drawable.y_five);
		yellowDigits.put(6, R.drawable.y_six);
		yellowDigits.put(7, R.drawable.y_seven);
		yellowDigits.put(8, R.drawable.y_eight);
		yellowDigits.put(9, R.drawable.y_nine);
	}
	private static Map<Integer, Integer> redDigits = new HashMap<Integer, Integer>();
	static {

		redDigits.put(0, R.drawable.r_zero);
		redDigits.put(1, R.drawable.r_one);
		redDigits.put(2, R.drawable.r_two);
		redDigits.put(3, R.drawable.r_three);
		redDigits.put(4, R.drawable.r_four);
		redDigits.put(5, R.drawable.r_five);
		redDigits.put(6, R.drawable.r_six);
		redDigits.put(7, R.drawable.r_seven);
		redDigits.put(8, R.drawable.r_eight);
		redDigits.put(9, R.drawable.r_nine);
	}

	/**
	 * Any value outside 0–9, for example 10 or -1, matches no key and returns num_back.
	 */
	public static int getGreenDigitDrawable(int digit) {
		int draw = R.drawable.num_back;
		for (Map.Entry<Integer, Integer> entry : greenDigits.entrySet()) {
			if (entry.getKey().intValue() == digit) {
				draw = entry.getValue();
				break;
			}
		}
		return draw;
	}

	public static int getYellowDigitDrawable(int digit) {
		int draw = R.drawable.num_back;
		for (Map.Entry<Integer, Integer> entry : yellowDigits.entrySet()) {
			if (entry.getKey().intValue() == digit) {
				draw = entry.getValue();
				break;
			}
		}
		return draw;
	}

	public static int getRedDigitDrawable(int digit) {
		int draw = R.drawable.num_back;
		for (Map.Entry<Integer, Integer> entry : redDigits.entrySet()) {
			if (entry.getKey().intValue() == digit) {
				draw = entry.getValue();
				break;
			}
		}
		return draw;
	}

}
