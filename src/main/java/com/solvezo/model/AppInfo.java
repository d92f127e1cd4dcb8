package com.solvezo.model;

/**
 * One recommended app of search/getRecommendation; a key missing from the reply leaves "".
 */
public final class AppInfo {
	public String title = "";
	public String profile = "";
	public String version = "";
	public String size = "";
	public String imageUrl = "";
	public String appUrl = "";
}
