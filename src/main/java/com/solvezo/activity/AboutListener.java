/*
 * Click handler bound to one MoreActivity; it starts AboutActivity from that activity and swaps
 * the default transition for a horizontal slide.
 */
package com.solvezo.activity;

import android.content.Intent;
import android.view.View;

import com.solvezo.aisioner.R;

/**
 * Opens the about page from the settings page.
 */
final class AboutListener implements View.OnClickListener {

	private MoreActivity activity;

	AboutListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, AboutActivity.class));
		// Must come after startActivity, since it replaces the animation of the transition that
		// was just started.
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
