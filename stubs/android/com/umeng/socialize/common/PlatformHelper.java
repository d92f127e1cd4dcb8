// Stand-in for the social SDK's platform list (com.umeng.socialize.common.PlatformHelper): one
// unbound row per configured platform for the user centre.
package com.umeng.socialize.common;

import android.content.Context;

import com.umeng.socialize.bean.PlatformBindInfo;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class PlatformHelper {

	public static List getPlatforms(Context context, SocializeConfig config) {
		List list = new ArrayList();
		for (SHARE_MEDIA platform : config.getPlatforms()) {
			list.add(new PlatformBindInfo(platform.toString()));
		}
		return list;
	}
}
