package com.solvezo.activity;

import android.content.Intent;

import com.solvezo.HomeActivity;

/**
 * Runs once after the splash delay. It opens HomeActivity and finishes the splash, so Back does
 * not return to it.
 */
final class SplashRunnable implements Runnable {

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    private SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }
}
