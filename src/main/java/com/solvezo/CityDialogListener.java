/*
 * Dialog button handler that opens CityActivity through the activity field of its
 * DistrictQueryListener host; the dialog and the pressed button are ignored.
 */
package com.solvezo;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvezo.activity.CityActivity;

final class CityDialogListener implements DialogInterface.OnClickListener {

	private DistrictQueryListener host;

	CityDialogListener(DistrictQueryListener host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.activity.startActivity(new Intent(host.activity, CityActivity.class));
	}
}
