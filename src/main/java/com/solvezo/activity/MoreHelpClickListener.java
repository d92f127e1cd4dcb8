/*
 * Opens the help screen from the more screen, then reports a usage event code. The slide
 * animations are set right after startActivity so they apply to this switch.
 */
package com.solvezo.activity;

import android.content.Intent;
import android.view.View;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;

final class MoreHelpClickListener implements View.OnClickListener {
	
	private MoreActivity activity;
	
	MoreHelpClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent it = new Intent(activity, HelpActivity.class);
		activity.startActivity(it);
		activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
		
		LKApplication.sendUmengCode(51);
	}

}
