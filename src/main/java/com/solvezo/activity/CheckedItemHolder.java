package com.solvezo.activity;

import android.widget.CheckedTextView;

/**
 * Row holder that caches a single CheckedTextView.
 */
public final class CheckedItemHolder {

    public CheckedTextView checkedView;
}
