/*
 * Draws a vertical A–Z index strip and reports touches as indexes into its letters string.
 * onSizeChanged splits the height into 26 equal slots based on TEXT, not on letters. onDraw places
 * each letter in the slot of its A–Z position, so letters missing from the string leave gaps.
 * onTouchEvent reverses that mapping: y gives a slot, the slot gives a letter of TEXT, and that
 * letter's position in letters goes to the listener. Drawing and touch use the same 6 pixel
 * offset.
 */
package com.solvezo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solvezo.util.Logger;
import com.solvezo.util.StringUtils;

/**
 * android ruler for alphabets.
 */
public class RulerView extends View {

    public RulerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setFocusable(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    public final void setListener(final OnRulerTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Empty input is ignored and the current letters are kept; any accepted change triggers a
     * redraw and a relayout.
     */
    public final void setLetters(final String letters) {
        if (!StringUtils.isEmpty(letters)) {
            this.letters = letters;
            invalidate();
            requestLayout();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFakeBoldText(true);
        if (pressed)
            paint.setColor(Color.WHITE);
        else
            paint.setARGB(255, 106, 115, 125);
        paint.setStyle(Paint.Style.FILL);
        // Text fills three quarters of a slot, so a 20 pixel slot gives 15 pixel text.
        paint.setTextSize(letterHeight * 0.75F);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.length(); i++) {
            float x = letterWidth / 2;
            // ascent is negative and descent positive, so subtracting their mean centres the glyph
            // vertically in its slot.
            float y = letterHeight / 2 - (fm.ascent + fm.descent) / 2.0F;
            String word = letters.substring(i, i + 1);
            // A character not found in TEXT gets indexOf -1 and is drawn one slot above the first.
            canvas.drawText(word, x, y + TEXT.indexOf(word) * letterHeight + 6.0F, paint);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        width = w;
        height = h;
        letterWidth = width;
        // Integer division: a 530 pixel height gives 20 pixel slots and leaves 10 pixels unused at
        // the bottom.
        letterHeight = height / TEXT.length();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean handled = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The slot comes from the touch y with the drawing offset removed. For example, y 66
            // with 20 pixel slots gives (66 - 6) / 20 = 3, which is letter D.
            final int tempY = (int) ((event.getY() - 6) / letterHeight);
            // Only the upper bound is checked. A touch far enough above the top gives a negative
            // slot, whose substring call throws and is caught below.
            if (tempY < TEXT.length()) {
                setBackgroundColor(Color.argb(102, 46, 35, 23));
                pressed = true;
                if (listener != null)
                    try {
                        // indexOf returns -1 when letters lacks the touched letter, and that -1 is
                        // still passed on.
                        final int index = letters.indexOf(TEXT.substring(tempY, tempY + 1));
                        listener.onRulerTouched(index, event);
                    } catch (Exception e) {
                        Logger.debug("Ruler View onTouchEvent for " + letters + "tempY is " + tempY);
                    }
            }
        } else {
            // Every action other than down and move, such as up or cancel, clears the highlight
            // and sends -1.
            setBackgroundColor(Color.TRANSPARENT);
            pressed = false;
            if (listener != null)
                listener.onRulerTouched(-1, event);
            // Down and move return true so the view keeps receiving the gesture; other actions
            // return the base class result.
            handled = super.onTouchEvent(event);
        }
        return handled;
    }

    private int width;
    private int height;
    private int letterWidth;
    private int letterHeight;
    private boolean pressed = false;
    private static final String TEXT = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private String letters = TEXT;
    private OnRulerTouchListener listener;
}
