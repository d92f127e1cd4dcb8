/*
 * When tapped on the more screen, it passes that screen to com.umeng.fb.h.a, then reports a usage
 * event code.
 */
package com.solvezo.activity;

import android.view.View;

import com.solvezo.LKApplication;

final class FeedbackClickListener implements View.OnClickListener {
	
	private MoreActivity activity;
	
	FeedbackClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
        com.umeng.fb.h.a(this.activity);
        LKApplication.sendUmengCode(53);
	}

}
