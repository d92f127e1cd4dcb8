/*
 * Opens the Umeng social user center from the more screen. Each tap builds a new config listing
 * the SINA and TENCENT platforms. The config is set on the controller returned for the "Android"
 * key and the SOCIAL request type before openUserCenter, so the center sees those platforms.
 */
package com.solvezo.activity;

import android.view.View;

import com.umeng.socialize.common.SocializeConfig;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.SocializeController;
import com.umeng.socialize.controller.SocializeController.RequestType;

final class SocialCenterClickListener implements View.OnClickListener {

	private MoreActivity activity;

	SocialCenterClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SocializeConfig config = new SocializeConfig();
		config.setPlatforms(new SHARE_MEDIA[] { SHARE_MEDIA.SINA,
				SHARE_MEDIA.TENCENT });
        SocializeController controller = SocializeController.getController(
        		"Android", RequestType.SOCIAL);
        controller.setConfig(config);
        controller.openUserCenter(this.activity);
	}

}
