/*
 * Shares a GeoPanel's rendered map. When the network is available and the map image is visible, it
 * draws the image's drawable into a new bitmap. It then builds a text from the panel's geoName and
 * the current time, opens the Umeng share UI for the two platforms set in the config, and reports
 * Umeng code 55.
 */
package com.solvezo.ui.module;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.solvezo.LKApplication;
import com.solvezo.common.NetworkUtil;
import com.umeng.socialize.bean.ShareImage;
import com.umeng.socialize.common.SocializeConfig;
import com.umeng.socialize.controller.OauthHelper;
import com.umeng.socialize.controller.SocializeController;

import java.text.SimpleDateFormat;
import java.util.Date;

// 路冲悬浮窗的分享按钮，点击后分享当前的路冲图片
final class ShareButtonListener implements View.OnClickListener {
	private GeoPanel panel;
	
	ShareButtonListener(GeoPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		// Among the shown code, only the map branch of showGeoImage makes geoImage VISIBLE. If
		// either condition fails, the click does nothing.
		if (NetworkUtil.isNetworkAvailable() && this.panel.geoImage.getVisibility() == View.VISIBLE) {
			Drawable drawable = panel.geoImage.getDrawable();
			int nSavedWidth = drawable.getIntrinsicWidth();
			int nSavedHeight = drawable.getIntrinsicHeight();
			// Copies at the drawable's intrinsic size. The bounds are set to match before drawing
			// so the drawable fills the bitmap exactly.
			Bitmap bmSaved = Bitmap.createBitmap(nSavedWidth, nSavedHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmSaved);
			drawable.setBounds(0, 0, nSavedWidth, nSavedHeight);
			drawable.draw(canvas);
			
			if (bmSaved != null) {
				ShareImage shareImage = new ShareImage(panel.context, bmSaved);
				
				// Formats month, day, hour and minute with a trailing space, which separates the
				// time from the following text.
				SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH:mm ");
            	Date date = new Date(System.currentTimeMillis());
            	String currentTimeText = sdf.format(date);
            	
				String shareText = "我用#路况电台#分享了 " + panel.geoName + " " + 
						currentTimeText + "的路况";
				
				SocializeConfig config = new SocializeConfig();
				config.setPlatforms(OauthHelper.SHARE_MEDIA.SINA,
							OauthHelper.SHARE_MEDIA.TENCENT);
					
		        // Config, content and image are all set on the controller before openShare, which
		        // presents them.
		        SocializeController mSocialService = SocializeController.getController(
		                "Android", SocializeController.RequestType.SOCIAL);
		        
		        mSocialService.setConfig(config);
		        
		        mSocialService.setShareContent(shareText);
		       
		        mSocialService.setShareImage(shareImage);
		        // 打开分享UI
		        mSocialService.openShare(this.panel.context);
		        
		        LKApplication.sendUmengCode(55);
			}
		}
	}
}
