/*
 * Handles taps on the home header's right button by starting the live screen with a
 * slide-in-from-right, slide-out-to-left transition.
 */
package com.solvezo;

import android.content.Intent;
import android.view.View;

import com.solvezo.activity.LiveActivity;
import com.solvezo.aisioner.R;

final class LiveClickListener implements View.OnClickListener {

    private HomeActivity activity;

    LiveClickListener(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, LiveActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so the transition applies to this launch.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
