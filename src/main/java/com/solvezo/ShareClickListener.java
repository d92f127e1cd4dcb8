/*
 * Shares a snapshot of the map. Each tap disables the share image; with a network, it draws the
 * map to a bitmap, builds a text with the time and current city, and opens the Umeng share panel
 * limited to Sina and Tencent. A handler re-enables the image one second later whether or not
 * sharing ran, so further taps in that second are ignored.
 */
package com.solvezo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.solvezo.common.NetworkUtil;
import com.umeng.socialize.bean.ShareImage;
import com.umeng.socialize.common.SocializeConfig;
import com.umeng.socialize.controller.OauthHelper;
import com.umeng.socialize.controller.SocializeController;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ShareClickListener implements View.OnClickListener {

	final HomeActivity activity;

	ShareClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.shareImage.setClickable(false);
		if (NetworkUtil.isNetworkAvailable()) {
			// 捕获图像
			Bitmap shareThis = activity.mapView.drawToBitmap();
			// A failed capture re-enables the image at once and returns before the delayed reset
			// is posted.
			if (shareThis == null) {
				activity.shareImage.setClickable(true);
				return;
			}

			ShareImage shareImage = new ShareImage(activity, shareThis);

			String shareContent;
			SimpleDateFormat timeFormat = new SimpleDateFormat("MM月dd日HH:mm ");
			String timeStr = timeFormat.format(new Date(System.currentTimeMillis()));
			// The city part is left out when currentCityName is null.
			if (LKApplication.currentCityName == null) {
				shareContent = "我用#路况电台#分享了 " + timeStr + "的路况";
			} else {
				shareContent = "我用#路况电台#分享了 " + LKApplication.currentCityName + " " + timeStr + "的路况";
			}

			SocializeConfig config = new SocializeConfig();
			config.setPlatforms(OauthHelper.SHARE_MEDIA.SINA, OauthHelper.SHARE_MEDIA.TENCENT);

			SocializeController controller = SocializeController.getController("Android",
					SocializeController.RequestType.SOCIAL);
			controller.setConfig(config);
			controller.setShareContent(shareContent);
			controller.setShareImage(shareImage);
			controller.openShare(activity);

			LKApplication.sendUmengCode(54);
		}

		// The Handler binds to the looper of the thread running onClick, the UI thread, so the
		// reset runs there.
		new Handler().postDelayed(new ResetClickableRunnable(this), 1000);
	}
}
