// Stand-in for the analytics SDK's public agent (com.umeng.analytics.MobclickAgent): pages on the
// screen are counted on the device; the analytics service is not reached.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static int resumed;

	/** A page leaves the screen. */
	public static synchronized void onPause(Context context) {
		resumed--;
	}

	/** A page comes on the screen. */
	public static synchronized void onResume(Context context) {
		resumed++;
	}
}
