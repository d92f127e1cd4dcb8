package com.solvezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Base of the app's list adapters: keeps the context and an inflater for the rows. A subclass
 * gives its own items and rows; an item's id is its position.
 */
public class ContextAdapter extends BaseAdapter {

	protected final Context context;
	protected final LayoutInflater inflater;

	public ContextAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
