/*
 * Closes the VmsPanel it was built with when its root view is clicked, then sends a Umeng event.
 */
package com.solvezo.ui.module;

import android.view.View;

import com.solvezo.LKApplication;

// 点击电子路牌的悬浮窗时将其关闭
final class DialogCloseListener implements View.OnClickListener {
	private VmsPanel panel;

	DialogCloseListener(VmsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		// On a visible panel, setVisible(false) also calls the panel's HideListener.
		this.panel.setVisible(false);
		LKApplication.sendUmengEvent("Dialog");
	}
}
