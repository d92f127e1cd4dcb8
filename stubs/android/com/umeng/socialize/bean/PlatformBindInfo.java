// Stand-in for the social SDK's user-centre row (com.umeng.socialize.bean.PlatformBindInfo): one
// platform and whether this user is bound to it.
package com.umeng.socialize.bean;

public class PlatformBindInfo {

	public String platform;
	public boolean bound;
	public boolean isDefault;
	public String usid;
	public SnsAccount account;

	public PlatformBindInfo(String platform) {
		this.platform = platform;
	}
}
