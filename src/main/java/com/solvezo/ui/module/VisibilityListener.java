/*
 * A callback taking one boolean that reports the new visibility state.
 */
package com.solvezo.ui.module;

/**
 * 可见性改变的监听
 */
public interface VisibilityListener {
	void onVisibilityChanged(boolean visibility);
}
