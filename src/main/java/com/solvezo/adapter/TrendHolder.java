/*
 * Caches the avatar, title, time and text views of one trend row.
 */
package com.solvezo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TrendHolder {
    public ImageView avatar;
    public TextView  title;
    public TextView  time;
    public TextView  text;
}
