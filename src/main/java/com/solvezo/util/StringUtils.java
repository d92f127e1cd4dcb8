package com.solvezo.util;

/**
 * Text helpers for the lists and panels.
 */
public final class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Trend texts may be null until a reply fills them.
	 */
	public static String toDisplayText(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Keeps the report's line breaks when it is shown through Html.fromHtml.
	 */
	public static String toHtml(String s) {
		return s == null ? "" : s.replace("\r\n", "<br/>").replace("\n", "<br/>");
	}

	/**
	 * A byte count as B, KB or MB, e.g. 1536 gives "1.5KB".
	 */
	public static String formatSize(long bytes) {
		if (bytes < 1024) {
			return bytes + "B";
		} else if (bytes < 1024 * 1024) {
			return String.format("%.1fKB", bytes / 1024.0);
		}
		return String.format("%.1fMB", bytes / (1024.0 * 1024.0));
	}
}
