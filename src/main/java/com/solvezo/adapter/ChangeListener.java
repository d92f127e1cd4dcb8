/*
 * Single-method callback through which a confirmed alarm change is reported.
 */
package com.solvezo.adapter;

public interface ChangeListener {
    
    void notifyChanged();

}
