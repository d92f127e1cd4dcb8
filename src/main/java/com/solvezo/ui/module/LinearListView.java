/*
 * LinearLayout holding a ContextAdapter, an item click listener and a LinearListObserver made for
 * this view. The constructor only passes attributes to LinearLayout.
 */
package com.solvezo.ui.module;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solvezo.adapter.ContextAdapter;

public class LinearListView extends LinearLayout {

	ContextAdapter adapter;
	View.OnClickListener itemClickListener = null;
	private DataSetObserver dataObserver = new LinearListObserver(this);

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
