package com.solvezo.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for cached row views: an icon, a name text, an info text and an extra icon.
 */
public final class RecommendItemHolder {

	public ImageView icon;
	public TextView nameView;
	public TextView infoView;
	public ImageView extraIcon;
}
