// Stand-in for the social SDK's constants (com.umeng.socialize.common.SocializeConstants).
package com.umeng.socialize.common;

public class SocializeConstants {

	public static boolean DEBUG_MODE = false;

	/** The social service's id of this user; none until the service gives one. */
	public static String UID = null;
}
