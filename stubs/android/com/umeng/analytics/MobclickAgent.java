// Stand-in for the analytics SDK's public agent (com.umeng.analytics.MobclickAgent): the same
// session calls as com.umeng.a.c, which keeps them.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPause(Context context) {
		com.umeng.a.c.b(context);
	}

	public static void onResume(Context context) {
		com.umeng.a.c.c(context);
	}
}
