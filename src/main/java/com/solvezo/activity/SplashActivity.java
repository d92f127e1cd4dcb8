package com.solvezo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.solvezo.aisioner.R;

public class SplashActivity extends Activity {
    private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.page_splash);
		// After one second SplashRunnable opens HomeActivity and finishes this screen.
		handler.postDelayed(new SplashRunnable(this), 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving during the splash opens nothing.
		handler.removeCallbacksAndMessages(null);
	}
}
