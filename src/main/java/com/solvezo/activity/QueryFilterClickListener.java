/*
 * Rebuilds the query page when a top tab is clicked. It hides the no-result and position views,
 * shows the search box, and goes further only if the city has a version. On the first two tabs, a
 * non-empty keyword is re-entered to re-run the search and nothing else happens. Otherwise tab 0
 * loads the city's roads with the letter ruler, tab 1 loads business areas without it, and tab 2
 * hides search and ruler, shows cached nearby results and requests fresh ones. Each tab reports
 * its own analytics code.
 */
package com.solvezo.activity;

import android.view.View;

import com.solvezo.LKApplication;
import com.solvezo.util.StringUtils;

/**
 * 在查询界面，顶部有标签，该监听在标签切换时动作。
 */
final class QueryFilterClickListener implements View.OnClickListener {
	/**
	 * 查询界面
	 */
	private QueryActivity activity;
	
	/**
	 * 构建一个顶部标签切换的监听器。
	 * @param activity 查询界面
	 */
	QueryFilterClickListener(QueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.myPosText.setVisibility(View.GONE);
		activity.noItemContainer.setVisibility(View.GONE);
		activity.searchContainer.setVisibility(View.VISIBLE);
		if (activity.city.hasVersion()) {
			if (v != activity.tabButtons[2] && activity.searchContainer.getVisibility() == View.VISIBLE) {
				String temp = activity.searchEdit.getEditableText().toString();
				if (!StringUtils.isEmpty(temp)) {
					// 重新填入关键字以触发搜索
					activity.searchEdit.getEditableText().clear();
					// Clearing and then appending produces two text-change events, and the last
					// one carries the whole keyword.
					activity.searchEdit.getEditableText().append(temp);
					return;
				}
			}
			activity.rulerView.setVisibility(View.VISIBLE);
			if (v == activity.tabButtons[0]) {
				activity.geoAdapter.refresh();
				activity.geoAdapter.getModel().addAll(activity.city.getRoadList());
				activity.geoAdapter.setAlphabet(activity.geoAdapter.getName());
				activity.rulerView.setLetters(activity.geoAdapter.getName());
				activity.geoAdapter.notifyDataSetChanged();
				activity.resultList.setSelection(0);
				
				LKApplication.sendUmengCode(20);
				
			}
			
			if (v == activity.tabButtons[1]) {
				// The ruler was shown just above and is hidden again for business areas, so only
				// the road tab keeps it.
				activity.rulerView.setVisibility(View.GONE);
				activity.geoAdapter.refresh();
				activity.geoAdapter.getModel().addAll(activity.city.getBusinessList());
				activity.geoAdapter.setAlphabet(activity.geoAdapter.getName());
				activity.rulerView.setLetters(activity.geoAdapter.getName());
				activity.geoAdapter.notifyDataSetChanged();
				activity.resultList.setSelection(0);
				
				LKApplication.sendUmengCode(22);
			}
			
			if (v == activity.tabButtons[2]) {
				activity.searchContainer.setVisibility(View.GONE);
				activity.rulerView.setVisibility(View.GONE);
				activity.geoAdapter.refresh();
				// Cached geoResults appear at once when present; otherwise the list stays empty
				// until the nearby request answers.
				if (activity.geoResults != null && activity.geoResults.size() > 0) {
					activity.geoAdapter.getModel().addAll(activity.geoResults);
					activity.geoAdapter.setAlphabet(activity.geoAdapter.getName());
					activity.rulerView.setLetters(activity.geoAdapter.getName());
					activity.geoAdapter.notifyDataSetChanged();
					activity.myPosText.setVisibility(View.GONE);
				}
				QueryActivity.requestNearbyItems(activity);
				LKApplication.sendUmengCode(23);
			}
		}
	}
}
