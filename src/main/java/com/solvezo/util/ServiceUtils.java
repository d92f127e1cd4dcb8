/*
 * Checks whether a service with a given class name is running by scanning ActivityManager's
 * running-service list; PUSH_SERVICE supplies MsgPushService's class name for that check.
 */
package com.solvezo.util;

import android.app.ActivityManager;
import android.content.Context;

import com.solvezo.service.MsgPushService;

public final class ServiceUtils {

	public static final String PUSH_SERVICE = MsgPushService.class.getName();

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
