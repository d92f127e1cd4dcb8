/*
 * View click handler that opens QueryActivity from the HomeActivity with the slide_in_bottom and
 * slide_out_top animations.
 */
package com.solvezo;

import android.content.Intent;
import android.view.View;

import com.solvezo.activity.QueryActivity;
import com.solvezo.aisioner.R;

final class QueryClickListener implements View.OnClickListener {

	private HomeActivity activity;

	QueryClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, QueryActivity.class));
		// Called after startActivity so the override applies to that launch.
		activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
	}
}
