/*
 * Toggles the selected state of the same_to_tencent view, which LiveShareClickListener reads to
 * decide whether to post to Tencent Weibo. If the app is not authorized for Tencent, a toast asks
 * the user to bind an account and the state is left unchanged.
 */
package com.solvezo.activity;

import android.view.View;
import android.widget.Toast;

import com.solvezo.aisioner.R;
import com.umeng.socialize.common.InfoAgent;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;

/**
 * <pre>
 * 在直播拥堵页面切换是否同步到腾讯微博。
 * </pre>
 */
final class LiveTencentClickListener implements View.OnClickListener {
	/**
	 * 拥堵直播页面
	 */
	private LiveActivity activity;
	
	/**
	 * 创建一个监听器，用来切换拥堵上报页面上，同步腾讯微博的选择项
	 * @param activity 拥堵直播页面
	 */
	LiveTencentClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!InfoAgent.isOauthed(activity, SHARE_MEDIA.TENCENT)) {
			Toast.makeText(activity, "未绑定腾讯账号，请在更多里绑定！.", Toast.LENGTH_SHORT).show();
			return;
		} else {
			activity.findViewById(R.id.same_to_tencent).setSelected(!activity.findViewById(R.id.same_to_tencent).isSelected());
		}
	}
}
