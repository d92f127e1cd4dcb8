/*
 * Rebuilds a LinearListView's children from its adapter whenever the data set changes, giving each
 * child the view's item click listener.
 */
package com.solvezo.ui.module;

import android.database.DataSetObserver;
import android.view.View;

import com.solvezo.util.Logger;

// 数据变化时重建LinearListView的子视图
 final class LinearListObserver extends DataSetObserver {
	private LinearListView listView;

	LinearListObserver(LinearListView view) {
		super();
		this.listView = view;
	}

	@Override
	public final void onChanged() {
		this.listView.removeAllViews();
		int count = this.listView.adapter.getCount();
		for (int i = 0; i < count; i++) {
			// With convertView null, every item view is built fresh on each change rather than
			// recycled.
			View view = this.listView.adapter.getView(i, null, this.listView);
			view.setOnClickListener(this.listView.itemClickListener);
			this.listView.addView(view, i);
		}
		Logger.verbose(new StringBuilder().append(count).toString());
	}
}
