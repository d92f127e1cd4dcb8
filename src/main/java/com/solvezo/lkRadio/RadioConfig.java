/*
 * Holds default settings for the radio API (debug flag, SSL use and host) and records at class
 * load whether the app runs on Dalvik, by probing for one of its runtime classes. Every lookup
 * goes through resolveProperty, which checks JVM system properties before the built-in defaults.
 * The resolved text then has any {name} placeholders filled in by resolving those names the same
 * way.
 */
package com.solvezo.lkRadio;

import java.security.AccessControlException;
import java.util.Properties;

public final class RadioConfig {
	
	private static Properties properties = new Properties();
	private static boolean dalvik;

	static {
		properties.setProperty("lkRadio.debug","true");
		properties.setProperty("lkRadio.http.useSSL","true");
		properties.setProperty("lkRadio.host","api.radio.example");
		
		try {
			Class.forName("dalvik.system.VMRuntime");
			properties.setProperty("lkRadio.dalvik","true");
		} catch (ClassNotFoundException ignore) {
			properties.setProperty("lkRadio.dalvik","false");
		}
		dalvik = getBooleanProperty("lkRadio.dalvik");
	}

	public static boolean isUseSsl() {
		return getBooleanProperty("lkRadio.http.useSSL");
	}

	private static boolean getBooleanProperty(String name) {
		// Boolean.valueOf(null) is false, so an unset property reads as false.
		return Boolean.valueOf(resolveProperty(name));
	}

	public static String getScheme() {
		return getBooleanProperty("lkRadio.http.useSSL")? "https://" : "http://";
	}

	/**
	 * The order is: system property, then built-in default, then the system property named by a
	 * "<name>.fallback" default. Without permission to read system properties, the result is null.
	 */
	private static String resolveProperty(final String name) {
		String raw = null;
		try {
			raw = System.getProperty(name, null);
			if (raw==null) {
				raw = properties.getProperty(name);	
			}
			if (raw==null) {
				String fallbackName = properties.getProperty(name + ".fallback");
				if (fallbackName!=null) {
					raw =System.getProperty(fallbackName);
				}
			}
		} catch (AccessControlException acs) {
			raw = null;
		}
		return expandPlaceholders(raw);
	}
	
	// Replaces "{name}" placeholders with the value of the named property until nothing changes.
	private static String expandPlaceholders(String raw) {
		String ret = raw;
        while (ret != null) {
            int start = ret.indexOf("{", 0);
			int end;
			String name;
			String expanded;
			// A placeholder needs a non-empty name between braces, so "{}" is left as it is. Each
			// pass replaces only the first placeholder, and the loop repeats until a pass changes
			// nothing. For example, "{lkRadio.host}/x" becomes "api.radio.example/x".
			if (-1 != start && (end = ret.indexOf("}", start)) > start + 1
					&& (name = ret.substring(start + 1, end)).length() > 0) {
				expanded = ret.substring(0, start) + resolveProperty(name)
						+ ret.substring(end + 1);
			} else {
				expanded = ret;
			}
			if (expanded.equals(ret))
				break;
			ret = expanded;
		}
		return ret;
	}

	public static String getHost() {
		return resolveProperty("lkRadio.host");
	}

	public static boolean isDebug() {
		return getBooleanProperty("lkRadio.debug");
	}

}
