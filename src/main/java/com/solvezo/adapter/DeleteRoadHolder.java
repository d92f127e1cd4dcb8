/*
 * Caches the name text and the selection icon of one delete-road row.
 */
package com.solvezo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DeleteRoadHolder {
    TextView title;
    ImageView icon;
}
