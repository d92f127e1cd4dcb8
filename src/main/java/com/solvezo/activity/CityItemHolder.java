/*
 * Plain holder for a row's icon, title and subtitle views.
 */
package com.solvezo.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项的视图持有者。
 */
public final class CityItemHolder {
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
}
