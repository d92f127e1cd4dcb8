/*
 * A callback with one no-argument method, which VmsPanel calls after hiding itself.
 */
package com.solvezo.ui.module;

public interface HideListener {
	void hide();
}
