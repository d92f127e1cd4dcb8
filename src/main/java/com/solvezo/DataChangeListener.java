/*
 * Callback pair for observers told when data changes or is cleared.
 */
package com.solvezo;

public interface DataChangeListener {
    void onDataChanged();

    void onDataCleared();
}
