/*
 * Opens GuideActivity from the More page with a slide-in-right, slide-out-left animation and
 * reports analytics code 50.
 */
package com.solvezo.activity;

import android.content.Intent;
import android.view.View;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;

/**
 * 新手指引和引导页面跳转监听。
 */
final class MoreGuideClickListener implements View.OnClickListener {
	private MoreActivity activity;
	
	MoreGuideClickListener(MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent guide = new Intent(activity, GuideActivity.class);
		activity.startActivity(guide);
		// overridePendingTransition has to follow startActivity to apply to that transition.
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		LKApplication.sendUmengCode(50);
	}
}
