/*
 * Caches the widgets of one reminder row: the labels, the time, repeat and channel containers that
 * receive click listeners, the inline time picker, the on/off switch and the drag image.
 */
package com.solvezo.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvezo.ui.module.OnOffView;
import com.solvezo.ui.module.WheelTimePicker;

final class RemindHolder {
    TextView title;
    TextView timeText;
    LinearLayout timeContainer;
    LinearLayout repeatContainer;
    LinearLayout channelContainer;
    WheelTimePicker timePicker;

    TextView repeatText;
    OnOffView onOffView;

    ImageView dragImage;
}
