/*
 * Marker interface for road list adapters; it adds nothing to ListAdapter.
 */
package com.solvezo.adapter;

import android.widget.ListAdapter;

public interface RoadListAdapter extends ListAdapter {

}
