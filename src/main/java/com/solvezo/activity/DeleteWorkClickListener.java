/*
 * Click handler on the work screen that opens the road-deleting screen. It uses the same fade
 * transition as the add button but sends no usage event.
 */
package com.solvezo.activity;

import android.content.Intent;
import android.view.View;

import com.solvezo.aisioner.R;

final class DeleteWorkClickListener implements View.OnClickListener {

	private WorkActivity activity;
	
	DeleteWorkClickListener(WorkActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Intent it = new Intent(this.activity, DeleWorkRoadActivity.class);
		this.activity.startActivity(it);
		this.activity.overridePendingTransition(R.anim.fading_in, R.anim.fading_out);
	}
}
