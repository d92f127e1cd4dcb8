package com.solvezo.adapter;

import android.widget.ListAdapter;

/**
 * Adds nothing to ListAdapter. It only gives the trend list adapter its own type.
 */
public interface TrendListAdapter extends ListAdapter {

}
