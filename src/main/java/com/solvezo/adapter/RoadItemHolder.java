/*
 * Caches the title, subtitle and icon of one selectable road row.
 */
package com.solvezo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RoadItemHolder {
    TextView title;
    TextView subtitle;
    ImageView icon;
}
