/*
 * Click handler that starts PushActivity from the MoreActivity it was built with.
 */
package com.solvezo.activity;

import android.content.Intent;
import android.view.View;

final class MorePushClickListener implements View.OnClickListener {

	/**
	 * Serves both as the context of the explicit intent and as the activity that launches it.
	 */
	private MoreActivity activity;

	MorePushClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A plain launch with the default transition.
		Intent it = new Intent(this.activity, PushActivity.class);
		this.activity.startActivity(it);
	}

}
