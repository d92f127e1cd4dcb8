/*
 * Dialog button handler that opens CityActivity from the HomeActivity it was built with, whichever
 * button was pressed.
 */
package com.solvezo;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvezo.activity.CityActivity;

final class CityClickListener implements DialogInterface.OnClickListener {
	private HomeActivity activity;

	CityClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface errorDialog, int which) {
		activity.startActivity(new Intent(activity, CityActivity.class));
	}
}
