/*
 * View click handler that opens MoreActivity from the HomeActivity with the slide_in_bottom and
 * slide_out_top animations.
 */
package com.solvezo;

import android.content.Intent;
import android.view.View;

import com.solvezo.activity.MoreActivity;
import com.solvezo.aisioner.R;

final class MoreClickListener implements View.OnClickListener {
	private HomeActivity activity;

	MoreClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent moreIntent = new Intent(activity, MoreActivity.class);
		activity.startActivity(moreIntent);
		// This call must follow startActivity, since it sets the transition for the activity just
		// started.
		activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
	}
}
