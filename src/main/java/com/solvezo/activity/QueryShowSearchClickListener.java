/*
 * Prepares the query page for typing: it shows the clear-search button, hides the letter ruler and
 * asks the input method to show the soft keyboard for the search box.
 */
package com.solvezo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 查询界面的搜索按钮的监听事件
 */
final class QueryShowSearchClickListener implements View.OnClickListener {
	/**
	 * 查询界面
	 */
	private QueryActivity activity;
	
	/**
	 * 构建一个查看搜索按钮的监听器，点击查询按钮之后，弹出键盘输入和展示搜索的框框，同时隐藏索引栏。
	 * @param activity 查询界面
	 */
	QueryShowSearchClickListener(QueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.cancelSearch.setVisibility(View.VISIBLE);
		activity.rulerView.setVisibility(View.GONE);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.searchEdit, 0);
	}
}
