package com.solvezo.activity;

import android.content.Intent;
import android.view.View;

final class PushClickListener2 implements View.OnClickListener {

	private MoreActivity activity;

	PushClickListener2(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A plain launch with the default transition.
		Intent it = new Intent(this.activity, PushActivity.class);
		this.activity.startActivity(it);
	}

}
