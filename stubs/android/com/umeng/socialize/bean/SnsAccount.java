// Stand-in for the social SDK's platform account (com.umeng.socialize.bean.SnsAccount).
package com.umeng.socialize.bean;

public class SnsAccount {

	private String platform;
	private String usid;
	private String userName;
	private String iconUrl;
	private String profileUrl;

	public SnsAccount(String platform, String usid, String userName) {
		this.platform = platform;
		this.usid = usid;
		this.userName = userName;
	}

	public String getPlatform() {
		return platform;
	}

	public String getUsid() {
		return usid;
	}

	public String getUserName() {
		return userName;
	}

	public String getAccount_icon_url() {
		return iconUrl;
	}

	public String getProfileUrl() {
		return profileUrl;
	}
}
