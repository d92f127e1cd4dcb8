/*
 * Applies a wheel time picker's changes to a channel's alarm: the hour and minute are written into
 * the alarm, and the label stored as the picker's tag is redrawn from the channel's time text.
 */
package com.solvezo.adapter;

import android.widget.TextView;

import com.solvezo.model.Channel;
import com.solvezo.ui.module.TimeChangedListener;
import com.solvezo.ui.module.WheelTimePicker;

final class TimePickerListener implements TimeChangedListener {
    private RemindAdapter owner;
    private final Channel channel;

    TimePickerListener(RemindAdapter adapter, Channel channel) {
        this.owner = adapter;
        this.channel = channel;
    }

    @Override
    public final void onTimeChanged(WheelTimePicker timePicker, int hour, int minute) {
        // The picker's tag must be the TextView label, or this cast fails.
        TextView timeLabel = (TextView) timePicker.getTag();
        setAlarmHour(hour);
        setAlarmMinute(minute);
        timeLabel.setText(this.channel.getTimeText());
    }

    private void setAlarmHour(int hour) {
        this.channel.getAlarm().hour = hour;
    }

    private void setAlarmMinute(int minute) {
        this.channel.getAlarm().minutes = minute;
    }
}
