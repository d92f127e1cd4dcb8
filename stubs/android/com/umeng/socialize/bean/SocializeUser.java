// Stand-in for the social SDK's user (com.umeng.socialize.bean.SocializeUser): the accounts the
// service holds for this device.
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;

import java.util.List;

public class SocializeUser {
	public List accounts;
	public SnsAccount loginAccount;
	public SHARE_MEDIA default_platform;
}
