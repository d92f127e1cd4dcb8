package com.solvezo;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvezo.activity.CityActivity;

final class CityCancelListener2 implements DialogInterface.OnCancelListener {

	private DistrictQueryListener host;

	CityCancelListener2(DistrictQueryListener host) {
		this.host = host;
	}

	@Override
	public final void onCancel(DialogInterface arg0) {
		// Cancelling the dialog also opens CityActivity, just as a button press does in
		// CityDialogListener.
		host.activity.startActivity(new Intent(host.activity, CityActivity.class));
	}
}
