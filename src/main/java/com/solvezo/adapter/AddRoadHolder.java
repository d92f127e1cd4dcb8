/*
 * Caches the name text and the select image of one add-road row.
 */
package com.solvezo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AddRoadHolder {
    TextView title;
    ImageView selectImage;
}
