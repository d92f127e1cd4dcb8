/*
 * Toggle callback on the more screen that stores the new on or off state as the voice tips
 * setting.
 */
package com.solvezo.activity;

import com.solvezo.ui.module.VisibilityListener;

final class MoreOptionToggleListener implements VisibilityListener {
	
	private MoreActivity activity;

	MoreOptionToggleListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onVisibilityChanged(boolean visible) {
		this.activity.settings.setVoiceTips(visible);
	}
}
