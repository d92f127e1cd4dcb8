/*
 * Opens the city selection screen whenever the dialog it is attached to is cancelled, using the
 * home activity to launch it.
 */
package com.solvezo;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvezo.activity.CityActivity;

final class CityCancelListener implements DialogInterface.OnCancelListener {


    private HomeActivity activity;

    CityCancelListener(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Intent cityIntent = new Intent(activity, CityActivity.class);
        activity.startActivity(cityIntent);
    }
}
