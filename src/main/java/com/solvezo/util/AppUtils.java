/*
 * Static helpers that show a long-duration toast and report whether the system's active network
 * both exists and is available.
 */
package com.solvezo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

public final class AppUtils {
	public static void showToast(Context context, String string) {
		Toast.makeText(context, string, Toast.LENGTH_LONG).show();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this returns false instead of calling isAvailable on null.
		return cm.getActiveNetworkInfo() != null ? cm.getActiveNetworkInfo()
				.isAvailable() : false;

	}
}
