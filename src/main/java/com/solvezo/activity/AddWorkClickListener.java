/*
 * Click handler for the work screen's add button: it opens the add-road screen with a fade
 * transition, then reports a usage event code through the application class.
 */
package com.solvezo.activity;

import android.content.Intent;
import android.view.View;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;

final class AddWorkClickListener implements View.OnClickListener {
	
	private WorkActivity activity;
	
	AddWorkClickListener(WorkActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Intent it = new Intent(this.activity, AddWorkRoadActivity.class);
		this.activity.startActivity(it);
		this.activity.overridePendingTransition(R.anim.fading_in, R.anim.fading_out);
		LKApplication.sendUmengCode(33);
	}
}
