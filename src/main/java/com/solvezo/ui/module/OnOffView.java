/*
 * ImageView switch that shows the on or off drawable and reports every state it is given to an
 * optional listener. A finger down flips the state at once, before the finger lifts.
 */
package com.solvezo.ui.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.solvezo.aisioner.R;
import com.solvezo.util.Logger;

public class OnOffView extends ImageView {

    private boolean on = false;
    private VisibilityListener stateListener;

    public OnOffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before any listener can be set, so the initial off state is not reported.
        setOn(false);
    }

    public OnOffView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOn(false);
    }

    public final void setStateListener(VisibilityListener listener) {
        stateListener = listener;
    }

    public final void setOn(boolean on) {
        this.on = on;
        setImageResource(on ? R.drawable.on : R.drawable.off);
        // Notifies on every setOn, including programmatic calls and repeats of the current value.
        if (stateListener != null) {
            stateListener.onVisibilityChanged(on);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eaten = false;
        Logger.debug("OnOffView MotionEvent actiong is " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setOn(!this.on);
                eaten = true;
                break;
            default:
                // Other actions go to ImageView. The down was already consumed, so the rest of the
                // gesture still reaches this method.
                eaten = super.onTouchEvent(event);
        }

        return eaten;
    }
}
