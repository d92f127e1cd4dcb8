/*
 * Caches the title text and the right-hand icon of one list_item row.
 */
package com.solvezo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
    TextView title;
    ImageView icon;
}
