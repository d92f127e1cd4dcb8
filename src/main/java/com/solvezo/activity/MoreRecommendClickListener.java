/*
 * Click handler that opens RecommentActivity from the MoreActivity given at construction and
 * slides the new screen in.
 */
package com.solvezo.activity;

import android.content.Intent;
import android.view.View;

import com.solvezo.aisioner.R;

final class MoreRecommendClickListener implements View.OnClickListener {
	
	private MoreActivity activity;
	
	MoreRecommendClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The MoreActivity is both the context of this explicit intent and the activity that
		// starts it.
		Intent it = new Intent(activity, RecommentActivity.class);
		activity.startActivity(it);
		// Set right after startActivity. The screen slides in from the right.
		activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

}
