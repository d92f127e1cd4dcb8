/*
 * On click, opens WebActivity with the web URL of the push message at this listener's position in
 * the activity's items, passed under PUSH_URL_KEY. A message with a null or empty URL does
 * nothing.
 */
package com.solvezo.activity;

import android.content.Intent;
import android.view.View;

import com.solvezo.model.PushMsgItem;

/**
 * <pre>
 *     推送消息的点击事件，会跳转到相关的网页。
 * </pre>
 */
final class PushMsgClickListener implements View.OnClickListener {
	/**
	 * 推送列表适配器。
	 */
	private PushListAdapter owner;
	
	/**
	 * 推送的索引值。
	 */
	private final int position;
	
	/**
	 * 创建一个推送消息的点击监听器。
	 * @param owner 推送列表适配器
	 * @param position 推送的索引值
	 */
	PushMsgClickListener(PushListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The item is looked up when the click happens, not at construction, so it is whatever
		// message sits at that position at click time.
		PushMsgItem item = owner.activity.items.get(position);
		if (item.getWebUrl() != null && item.getWebUrl().length() > 0) {
			Intent intent = new Intent(owner.activity, WebActivity.class);
			intent.putExtra(WebActivity.PUSH_URL_KEY, item.getWebUrl());
			owner.activity.startActivity(intent);
		}
		
	}
	
}
