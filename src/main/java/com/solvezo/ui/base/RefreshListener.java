/*
 * Told by TrendRadioListView when its three-second countdown finishes.
 */
package com.solvezo.ui.base;

public interface RefreshListener {
    void onTimeout();
}
