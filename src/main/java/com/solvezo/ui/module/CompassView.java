/*
 * ImageView that paints its drawable rotated by the last azimuth about the view centre. setAzimuth
 * stores the angle and invalidates, so onDraw repaints without calling ImageView's own drawing.
 */
package com.solvezo.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CompassView extends ImageView {
	private Drawable compassDrawable = null;
	private float azimuth = 0;

	public CompassView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The device heading in degrees; the compass is drawn turned by it.
	 */
	public final void setAzimuth(float azimuth) {
		this.azimuth = azimuth;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// The drawable is fetched and sized only on the first draw, so a later image or size
		// change is not picked up.
		if (compassDrawable == null) {
			compassDrawable = getDrawable();
			compassDrawable.setBounds(0, 0, getWidth(), getHeight());
		}

		canvas.save();
		canvas.rotate(azimuth, getWidth() / 2, getHeight() / 2);
		compassDrawable.draw(canvas);
		canvas.restore();
	}
}
