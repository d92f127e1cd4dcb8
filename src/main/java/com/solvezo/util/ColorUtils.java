/*
 * Static helpers that map a numeric level to an opaque color and reduce a list of number pairs to
 * their smallest first and second values.
 */
package com.solvezo.util;

import android.graphics.Color;

import java.util.ArrayList;

public final class ColorUtils {
	
	/**
	 * Levels 1–2, exactly 3, and above 3 each get their own color; zero or negative levels fall
	 * through to gray.
	 */
	public static int getLevelColor(int level) {
		if (level > 0) {
			if (level < 3) {
				return android.graphics.Color.argb(255, 230, 0, 17);
			} else if (level == 3) {
				return android.graphics.Color.argb(255, 244, 152, 0);
			} else if (level > 3) {
				return android.graphics.Color.argb(255, 143, 196, 32);
			}
		}
		return android.graphics.Color.GRAY;
	}
	
	public static void addMinimumValues(String levelMins, ArrayList result) {
		Integer value1 = 0;
		Integer value2 = 0;
		
		// The input is "a,b;c,d". For example, "5,8;3,9" appends 3 and then 8. Null or empty input
		// appends 0 and 0, and a malformed number throws.
		if (levelMins != null && levelMins.length() > 0) {
			String[] levels = levelMins.split("\\;");
			for (int i = 0; i < levels.length; i++) {
				String[] values = levels[i].split("\\,");
				int v1 = Integer.valueOf(values[0]);
				int v2 = Integer.valueOf(values[1]);;
				if (i == 0) {
					value1 = v1;
					value2 = v2;
				} else {
					if (value1 > v1) {
						value1 = v1;
					}
					if (value2 > v2) {
						value2 = v2;
					}
				}
			}
		}
		result.add(value1);
		result.add(value2);
	}
}
