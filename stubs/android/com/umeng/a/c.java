// Stand-in for the analytics SDK's agent (com.umeng.a.c): events are kept on the device; the
// analytics service is not reached.
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c {

	/** Events reported, as "id" or "id:label". */
	public static final List<String> events = new ArrayList<String>();

	/** An event. */
	public static synchronized void a(Context context, String id) {
		events.add(id);
	}

	/** An event with its label. */
	public static synchronized void a(Context context, String id, String label) {
		events.add(id + ":" + label);
	}

	/** Crash reporting: nothing to set up here. */
	public static void a(Context context) {
	}

	/** Online settings: none to fetch. */
	public static void d(Context context) {
	}
}
