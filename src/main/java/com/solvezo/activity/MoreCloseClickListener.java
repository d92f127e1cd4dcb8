/*
 * Closes the more screen. The slide_in_top and slide_out_bottom animations are set right after
 * finish so they replace the default exit transition.
 */
package com.solvezo.activity;

import android.view.View;

import com.solvezo.aisioner.R;

final class MoreCloseClickListener implements View.OnClickListener {
	
	private MoreActivity activity;
	
	MoreCloseClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
	}

}
