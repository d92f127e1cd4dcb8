/*
 * Caches the name, speed badge and go icon of one geo-item row.
 */
package com.solvezo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SpeedHolder {
    TextView title;
    TextView speed;
    ImageView goIcon;
}
