/*
 * Drives the letter ruler on the add-road page. While a finger is down or moving over the ruler,
 * it scrolls the road list to the touched letter's section and shows a popup with that letter.
 * When the finger lifts, it posts the activity's hidePopupRunnable through the activity's handler
 * and reports analytics code 24.
 */
package com.solvezo.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solvezo.LKApplication;
import com.solvezo.model.Named;
import com.solvezo.ui.OnRulerTouchListener;

/**
 * 索引栏的监听事件
 */
final class AddWorkIndexTouchListener implements OnRulerTouchListener {
	/**
	 * 对应页面
	 */
	private AddWorkRoadActivity activity;
	
	/**
	 * 定义事件监听器
	 * @param activity 定义页面
	 */
	AddWorkIndexTouchListener(AddWorkRoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRulerTouched(int index, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			// A negative index means the touch hit no letter, and a null roadAdapter means there
			// are no sections to map, so nothing scrolls.
			if (index >=0 && (activity.roadAdapter != null)) {
				int position = activity.roadAdapter.getPositionForSection(index);
				// The section's first row lands a third of the way down the list, for example 300
				// px from the top of a 900 px list.
				activity.listView.setSelectionFromTop(position, activity.listView.getHeight() / 3);
				Named named = (Named)activity.listView.getItemAtPosition(position);
				// The row at that position must be a Named with a sort key of at least one
				// character; the popup shows that first character upper-cased.
				activity.indexText.setText(named.getSortKey().substring(0, 1).toUpperCase());
				activity.hidePopupRunnable.endTime = 500;
				activity.hidePopupRunnable.startTime = SystemClock.uptimeMillis();
				activity.hidePopupRunnable.activity.popupContainer.setVisibility(View.VISIBLE);
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// hidePopupRunnable hides the popup 500 ms after the finger lifts.
			activity.handler.postDelayed(activity.hidePopupRunnable, 500);
			LKApplication.sendUmengCode(24);
		}
		
	}
}
