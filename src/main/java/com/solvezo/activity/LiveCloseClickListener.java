/*
 * Closes the report panel of the live page by setting reportDialog to GONE; the view stays in the
 * layout and can be shown again.
 */
package com.solvezo.activity;

import android.view.View;

/**
 * 关闭报料页面事件监听
 *
 */
final class LiveCloseClickListener implements View.OnClickListener {
	/**
	 * 对应报料页面
	 */
	private LiveActivity activity;
	
	/**
	 * 构建一个关闭弹出报料页面的事件监听器
	 * @param activity 对应页面
	 */
	LiveCloseClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reportDialog.setVisibility(View.GONE);
	}
}
