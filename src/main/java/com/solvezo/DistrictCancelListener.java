/*
 * Dialog cancel handler: when the dialog is cancelled, for example by the back key, it opens
 * CityActivity through its DistrictQueryListener host's activity.
 */
package com.solvezo;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvezo.activity.CityActivity;

final class DistrictCancelListener implements DialogInterface.OnCancelListener {

	private DistrictQueryListener host;

	DistrictCancelListener(DistrictQueryListener host) {
		this.host = host;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		host.activity.startActivity(new Intent(host.activity, CityActivity.class));
	}
}
