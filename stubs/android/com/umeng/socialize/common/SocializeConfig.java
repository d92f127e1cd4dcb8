// Stand-in for the social SDK's configuration (com.umeng.socialize.common.SocializeConfig): the
// platforms the share and user-centre screens offer.
package com.umeng.socialize.common;

import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;

import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

	private List<SHARE_MEDIA> platforms = Arrays.asList(SHARE_MEDIA.values());

	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = Arrays.asList(platforms);
	}

	public List<SHARE_MEDIA> getPlatforms() {
		return platforms;
	}
}
