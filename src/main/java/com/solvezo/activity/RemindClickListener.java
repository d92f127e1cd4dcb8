/*
 * Opens the remind screen from the work screen with a plain start, with no custom transition and
 * no usage event.
 */
package com.solvezo.activity;

import android.content.Intent;
import android.view.View;

final class RemindClickListener implements View.OnClickListener {

	private WorkActivity activity;
	
	RemindClickListener(WorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent it = new Intent(this.activity, RemindActivity.class);
		this.activity.startActivity(it);
	}

}
