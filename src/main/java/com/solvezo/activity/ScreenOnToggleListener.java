/*
 * Toggle callback on the more screen for keeping the display lit. It saves the setting and reports
 * a usage event code. Then it acquires or releases a wake lock stored on the more screen.
 */
package com.solvezo.activity;

import android.content.Context;
import android.os.PowerManager;

import com.solvezo.LKApplication;
import com.solvezo.ui.module.VisibilityListener;

final class ScreenOnToggleListener implements VisibilityListener {
	
	private MoreActivity activity;
	
	ScreenOnToggleListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onVisibilityChanged(boolean visible) {
		this.activity.settings.setScreenLight(visible);
		LKApplication.sendUmengCode(49);
		if (visible) {
			if (this.activity.wakeLock != null) {
				this.activity.wakeLock.acquire();
			} else {
				// The power manager and wake lock are created on the first switch-on and kept on
				// the activity for later toggles.
				this.activity.powerManager = (PowerManager) this.activity.getSystemService(Context.POWER_SERVICE);
				this.activity.wakeLock = this.activity.powerManager.newWakeLock(26, "My Lock");
				this.activity.wakeLock.acquire();
			}
		} else if (this.activity.wakeLock != null && this.activity.wakeLock.isHeld()) {
			this.activity.wakeLock.release();
		}
	}

}
