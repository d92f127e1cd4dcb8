/*
 * Extends the weatherView tap area 120 pixels below its hit rectangle and installs a TouchDelegate
 * on the given view that forwards touches there to weatherView.
 */
package com.solvezo;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchDelegateRunnable implements Runnable {

	private HomeActivity activity;
	private final View view;

	TouchDelegateRunnable(HomeActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void run() {
		// 扩大weatherView的点击区域
		Rect weatherViewHit = new Rect();
		activity.weatherView.getHitRect(weatherViewHit);
		weatherViewHit.bottom += 120;

		view.setTouchDelegate(new TouchDelegate(weatherViewHit, activity.weatherView));
	}
}
