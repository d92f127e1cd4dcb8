/*
 * Toggle callback on the more screen that stores the new state as the background music setting,
 * then reports a usage event code.
 */
package com.solvezo.activity;

import com.solvezo.LKApplication;
import com.solvezo.ui.module.VisibilityListener;

final class MoreSoundToggleListener implements VisibilityListener {
	
	private MoreActivity activity;

	MoreSoundToggleListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onVisibilityChanged(boolean visible) {
		this.activity.settings.setBackMusic(visible);
		LKApplication.sendUmengCode(35);
	}

}
