/*
 * Hour-and-minute picker built from two WheelViews inflated from a layout. The chosen values are
 * mirrored in selectedHour and selectedMinute, and each setter moves its wheel and then notifies
 * the TimeChangedListener. Start, scroll-end, item-select and scroll listeners are attached to
 * both wheels, and each receives this picker.
 */
package com.solvezo.ui.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solvezo.aisioner.R;
import com.solvezo.wheel.adapter.NumericWheelAdapter;
import com.solvezo.wheel.widget.WheelView;

import java.util.Calendar;

public class WheelTimePicker extends LinearLayout {

    private static final TimeChangedListener DEFAULT_LISTENER = new EmptyTimeChangedListener();
    WheelView hourWheel;
    WheelView minuteWheel;
    private int selectedHour = 0;
    private int selectedMinute = 0;
    private Boolean autoAdvance = false;
    private TimeChangedListener listener;
    boolean hourTouched = false;
    boolean minuteTouched = false;

    public WheelTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.time_picker, this, true);

        hourWheel = (WheelView) findViewById(R.id.hour);
        // Hours use the default numeric adapter. Minutes run 0 to 59 with two digits, e.g. 5 shows
        // as 05.
        hourWheel.setViewAdapter(new NumericWheelAdapter(context));

        minuteWheel = (WheelView) findViewById(R.id.mins);
        minuteWheel.setViewAdapter(new NumericWheelAdapter(context, 59, "%02d"));
        minuteWheel.applyDefaults();

        // A no-op default is installed before setTime, so the first notifications have a target.
        listener = DEFAULT_LISTENER;

        Calendar c = Calendar.getInstance();
        // Starts at the current local time, with hours 0 to 23. The wheel listeners are attached
        // only after this.
        setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));

        bindChangeListener(minuteWheel);
        bindChangeListener(hourWheel);

        // One instance of each of these listener types is shared by both wheels, while
        // bindChangeListener gives each wheel its own start listener.
        WheelScrollEndListener scrollEndListener = new WheelScrollEndListener(this);
        hourWheel.addScrollEndListener(scrollEndListener);
        minuteWheel.addScrollEndListener(scrollEndListener);

        WheelItemSelectListener itemSelectListener = new WheelItemSelectListener(this);
        hourWheel.addItemSelectListener(itemSelectListener);
        minuteWheel.addItemSelectListener(itemSelectListener);

        WheelScrollListener scrollListener = new WheelScrollListener(this);
        hourWheel.addScrollListener(scrollListener);
        minuteWheel.addScrollListener(scrollListener);
    }

    private void notifyChanged() {
        // A null listener set through setOnTimeChangedListener just silences notifications.
        if (listener != null) {
            listener.onTimeChanged(this, selectedHour, selectedMinute);
        }
    }

    final void setTime(int hour, int min) {
        // Notifies twice, first with the new hour and the old minute: setTime(9, 30) from 8:15
        // reports 9:15, then 9:30.
        setHour(hour);
        setMinute(min);
    }

    private void bindChangeListener(WheelView field) {
        field.addStartListener(new WheelStartListener(this));
    }

    public final void setOnTimeChangedListener(TimeChangedListener listener) {
        this.listener = listener;
    }

    public final void setHour(Integer hour) {
        // The Integer is unboxed, so null throws; the same number is used as the wheel's item
        // index.
        selectedHour = hour;
        hourWheel.setCurrentItem(selectedHour);
        notifyChanged();
    }

    public final void setMinute(Integer minute) {
        selectedMinute = minute;
        minuteWheel.setCurrentItem(selectedMinute);
        notifyChanged();
    }

}
