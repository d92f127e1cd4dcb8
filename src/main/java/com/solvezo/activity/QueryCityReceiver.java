/*
 * On the query-change broadcast, it reloads the current city from CityManager into the query page.
 * It then re-clicks the selected tab's button, so that button's listener rebuilds the list for the
 * new city. Other actions are ignored.
 */
package com.solvezo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvezo.model.CityManager;

/**
 * 城市变化监听器 
 */
final class QueryCityReceiver extends BroadcastReceiver {
	/**
	 * 城市选择列表
	 */
	private QueryActivity activity;
	
	/**
	 * 构建一个城市切换监听器
	 * @param activity 城市列表
	 */
	QueryCityReceiver(QueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(QueryActivity.queryChangeAction)) {
			activity.city = CityManager.getInstance().getCity();
			int tabIndex = activity.tabSwitcher.getSelectedIndex();
			activity.tabButtons[tabIndex].performClick();
		}
	}

}
