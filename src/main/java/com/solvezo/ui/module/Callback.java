/*
 * An empty interface with no methods, so implementing it adds no obligations.
 */
package com.solvezo.ui.module;

public interface Callback {
}
