/*
 * Pairs an Android Point with an integer index in a small mutable holder; both fields are public
 * and set once by the constructor.
 */
package com.solvezo.model.draw;

import android.graphics.Point;

public final class IndexedPoint  {
	public int index = 0;
	public Point point = null;
	public IndexedPoint(Point pt,int indx){
		this.index = indx;
		this.point = pt;
	}
}
