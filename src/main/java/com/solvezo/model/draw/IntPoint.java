package com.solvezo.model.draw;

import java.io.Serializable;

/**
 * A point of a map layer in the app's 320-px space, already scaled where the parser scales it.
 */
public final class IntPoint implements Serializable {

	private static final long serialVersionUID = 1L;

	public int x;
	public int y;

	public IntPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
