/*
 * Declares a single no-argument command, execute, which returns nothing.
 */
package com.solvezo.state;

public interface Action {
	void execute();
}
