/*
 * TextView that handles link taps itself instead of leaving them to TextView. A touch down on a
 * URLSpan colours that link red, and a touch up on the same span runs its onClick. All instances
 * share one static text size.
 */
package com.solvezo.ui.module;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.solvezo.aisioner.R;

public class MyTextView extends TextView {

	private URLSpan pressedSpan;

	private ForegroundColorSpan highlightSpan = new ForegroundColorSpan(
			Color.RED);

	private static float textSizeValue = 15;

	private static boolean textSizeApplied = true;

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Links are served by onTouchEvent below rather than by TextView.
		this.setLinksClickable(false);
		setLinkTextColor(getResources().getColor(R.color.link_color));
		// Through the static flag, only the first instance moves the shared size from 15 to 14.
		// Every instance, that one included, then uses 14.
		if (textSizeApplied) {
			textSizeValue = 14;
			textSizeApplied = false;
		}
		setTextSize(textSizeValue);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CharSequence mtext = getText();
		int action = event.getAction();
		// 如果是span文字
		if (mtext instanceof Spannable) {
			Spannable buffer = (Spannable) mtext;
			if (action == MotionEvent.ACTION_UP
					|| action == MotionEvent.ACTION_DOWN
					|| action == MotionEvent.ACTION_MOVE) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Converts the touch point to text-layout coordinates by removing padding and
				// adding scroll, as the Layout lookups expect.
				x -= this.getTotalPaddingLeft();
				y -= this.getTotalPaddingTop();

				x += this.getScrollX();
				y += this.getScrollY();

				Layout layout = this.getLayout();
				int line = layout.getLineForVertical(y);
				int offset = layout.getOffsetForHorizontal(line, x);

				URLSpan[] link = buffer.getSpans(offset, offset, URLSpan.class);
				// Touches on a link are consumed. A move over a link keeps the pending press, and
				// an up clicks only if the down began on that same span.
				if (link.length != 0) {
					if (action == MotionEvent.ACTION_UP) {
						if (pressedSpan == link[0]) {
							link[0].onClick(this);
						}
						pressedSpan = null;
						buffer.removeSpan(highlightSpan);
					} else if (action == MotionEvent.ACTION_DOWN) {
						pressedSpan = link[0];
						buffer.setSpan(highlightSpan,
								buffer.getSpanStart(link[0]),
								buffer.getSpanEnd(link[0]),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					return true;
				}
			}
			// Touches off any link, or actions such as cancel, drop the pending press and the
			// highlight before default handling.
			pressedSpan = null;
			buffer.removeSpan(highlightSpan);
			return super.onTouchEvent(event);
		} else {
			return super.onTouchEvent(event);
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}
}
