/*
 * Opens the city screen from the more screen. It uses startActivityForResult with the default mode
 * as the request code, so the result comes back to the more screen.
 */
package com.solvezo.activity;

import android.content.Intent;
import android.view.View;

final class CityPickClickListener implements View.OnClickListener {
	
	private MoreActivity activity;
	
	CityPickClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent it = new Intent(activity, CityActivity.class);
		activity.startActivityForResult(it, CityActivity.MODE_DEFAULT);
	}

}
