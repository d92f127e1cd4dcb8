// Stand-in for the social SDK's login dialog (com.umeng.socialize.view.LoginDialog): logged in
// already, the listener goes on at once; else the user picks a configured platform to sign in with.
package com.umeng.socialize.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.umeng.socialize.bean.StatusNotifier;
import com.umeng.socialize.controller.OauthHelper;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.SocializeController;
import com.umeng.socialize.controller.listener.SocializeListeners.LoginListener;
import com.umeng.socialize.controller.listener.SocializeListeners.OauthCallbackListener;
import com.umeng.socialize.exception.SocializeException;

import java.util.List;

public class LoginDialog {

	private final Context context;
	private final SocializeController controller;
	private final LoginListener listener;

	public LoginDialog(Context context, String descriptor, LoginListener listener) {
		this.context = context;
		this.controller = SocializeController.getController(descriptor, null);
		this.listener = listener;
	}

	public void open() {
		final List<SHARE_MEDIA> platforms = controller.getConfig().getPlatforms();
		for (SHARE_MEDIA platform : platforms) {
			if (OauthHelper.isAuthenticated(context, platform)) {
				listener.onLoggedIn(platform);
				return;
			}
		}
		String[] names = new String[platforms.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = platforms.get(i) == SHARE_MEDIA.SINA ? "新浪微博" : "腾讯微博";
		}
		new AlertDialog.Builder(context).setTitle("登录").setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				controller.doOauthVerify(context, platforms.get(which), new OauthCallbackListener() {
					public void onComplete(Bundle values, SHARE_MEDIA platform) {
						listener.onLoggedIn(platform);
					}

					public void onError(SocializeException e, SHARE_MEDIA platform) {
						StatusNotifier.showStatus(context, -1, e.getMessage());
						listener.onLoginFailed(platform);
					}
				});
			}
		}).setNegativeButton("取消", null).show();
	}
}
