package com.solvezo.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.solvezo.wheel.adapter.NumericWheelAdapter;

import java.util.ArrayList;

/**
 * A vertical wheel of three rows, the current item in the middle. Dragging moves it one item per
 * row height; a tap without a drag selects the tapped row.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 3;

	private NumericWheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private boolean scrolling = false;
	private float downY;
	private float lastY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ArrayList<OnWheelScrollListener> scrollListeners = new ArrayList<OnWheelScrollListener>();
	private final ArrayList<OnWheelScrollEndListener> scrollEndListeners = new ArrayList<OnWheelScrollEndListener>();
	private final ArrayList<OnWheelScrollEndListener> startListeners = new ArrayList<OnWheelScrollEndListener>();
	private final ArrayList<OnWheelItemSelectedListener> itemSelectListeners = new ArrayList<OnWheelItemSelectedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(20 * context.getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	/** Makes the wheel wrap, so scrolling past the last item comes back to the first. */
	public void applyDefaults() {
		cyclic = true;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** With animated, the move is told to the scroll listeners as a scroll of its own. */
	public void setCurrentItem(int index, boolean animated) {
		if (animated) {
			startScrolling();
		}
		currentItem = validIndex(index);
		invalidate();
		if (animated) {
			stopScrolling();
		}
	}

	public void addScrollListener(OnWheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	public void addScrollEndListener(OnWheelScrollEndListener listener) {
		scrollEndListeners.add(listener);
	}

	/** Told when a finger goes down on the wheel. */
	public void addStartListener(OnWheelScrollEndListener listener) {
		startListeners.add(listener);
	}

	public void addItemSelectListener(OnWheelItemSelectedListener listener) {
		itemSelectListeners.add(listener);
	}

	/** Wraps the index on a cyclic wheel, else keeps it within the items. */
	private int validIndex(int index) {
		int count = adapter.getItemsCount();
		return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
	}

	private int itemHeight() {
		return Math.max(1, getHeight() / VISIBLE_ITEMS);
	}

	private void startScrolling() {
		scrolling = true;
		for (OnWheelScrollListener listener : scrollListeners) {
			listener.onScrollStart();
		}
	}

	private void stopScrolling() {
		scrolling = false;
		for (OnWheelScrollListener listener : scrollListeners) {
			listener.onScrollStop();
		}
		for (OnWheelScrollEndListener listener : scrollEndListeners) {
			listener.onScrollEnd();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The list around the wheel keeps out of this gesture.
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			downY = y;
			lastY = y;
			for (OnWheelScrollEndListener listener : startListeners) {
				listener.onScrollEnd();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling && Math.abs(y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				startScrolling();
			}
			int steps = (int) ((y - lastY) / itemHeight());
			if (scrolling && steps != 0) {
				// Dragging down brings the smaller numbers into the middle.
				currentItem = validIndex(currentItem - steps);
				lastY += steps * itemHeight();
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (scrolling) {
				stopScrolling();
			} else {
				int row = Math.min(VISIBLE_ITEMS - 1, (int) (y / itemHeight())) - VISIBLE_ITEMS / 2;
				int position = validIndex(currentItem + row);
				for (OnWheelItemSelectedListener listener : itemSelectListeners) {
					listener.onItemSelected(this, position);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				stopScrolling();
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		int height = itemHeight();
		for (int row = 0; row < VISIBLE_ITEMS; row++) {
			int index = currentItem + row - VISIBLE_ITEMS / 2;
			if (!cyclic && (index < 0 || index >= adapter.getItemsCount())) {
				continue;
			}
			paint.setColor(row == VISIBLE_ITEMS / 2 ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItemText(validIndex(index)), getWidth() / 2f,
					height * row + (height + paint.getTextSize()) / 2f, paint);
		}
	}
}
