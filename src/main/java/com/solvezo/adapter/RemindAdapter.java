/*
 * Lists reminder channels. Each row shows the channel name, alarm time, repeat name, an on/off
 * switch and an optional inline time picker. Per-row state lives in two parallel arrays, indexed
 * by position and sized in setItems. Listeners are rebuilt on every getView call and write back
 * into this adapter: ToggleDayClickListener flips the row flags, and RepeatClickListener sets
 * selectedChannel and repeatSettings.
 */
package com.solvezo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvezo.aisioner.R;
import com.solvezo.alarm.RepeatSettings;
import com.solvezo.model.Channel;
import com.solvezo.ui.module.OnOffView;
import com.solvezo.ui.module.TimeChangedListener;
import com.solvezo.ui.module.WheelTimePicker;

import java.util.ArrayList;

public final class RemindAdapter extends ContextAdapter {
    
    /**
     * Kept here so listeners in this package can build dialogs and read strings from it.
     */
    Context context;

    /**
     * Working copy of the repeat days being edited in the dialog that RepeatClickListener opens.
     */
    RepeatSettings repeatSettings;
    /**
     * Channel last touched through a row listener. It stays null until then, which keeps
     * refreshIfSelected from redrawing.
     */
    Channel selectedChannel;
    /**
     * Index i decides whether row i shows its time picker; dragSelected decides whether row i's
     * drag image is selected. Both arrays are null until setItems receives a non-empty list.
     */
    boolean[] timeVisible;
    boolean[] dragSelected;
    /**
     * Optional callback; it stays null until setChangeListener is called.
     */
    ChangeListener changeListener;

    private ArrayList items;

    public RemindAdapter(Context context) {
        super(context);

        changeListener = null;

        this.context = context;
    }
    
    /**
     * Redraws through notifyDataSetChanged, but only after a row listener has chosen a channel.
     */
    final void refreshIfSelected()
    {
        if(selectedChannel!=null) {
            notifyDataSetChanged();
        }
    }

    public final void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Allocates new flag arrays of the new size, all false, so every row starts with its picker
     * hidden. An empty or null list keeps the previous arrays.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
        if (getCount() > 0) {
            timeVisible = new boolean[getCount()];
            dragSelected = new boolean[getCount()];
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Channel channel = (Channel) getItem(position);

        RemindHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_remind, null);

            holder = new RemindHolder();
            holder.title = (TextView) convertView.findViewById(R.id.remind_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.remind_time);
            holder.timeContainer = (LinearLayout) convertView
                    .findViewById(R.id.remind_time_container);
            holder.repeatContainer = (LinearLayout) convertView
                    .findViewById(R.id.remind_repeat_container);
            holder.channelContainer = (LinearLayout) convertView.findViewById(R.id.channnel_item_container);
            holder.timePicker = (WheelTimePicker) convertView
                    .findViewById(R.id.time_picker);
            holder.repeatText = (TextView) convertView.findViewById(R.id.remind_repeat);
            holder.onOffView = (OnOffView) convertView.findViewById(R.id.remind_on_off);
            holder.dragImage = (ImageView) convertView.findViewById(R.id.drag_img);

            // Tagging the picker with its time label lets code that holds only the picker reach
            // the matching text.
            holder.timePicker.setTag(holder.timeText);
            convertView.setTag(holder);
        } else {
            holder = (RemindHolder) convertView.getTag();
        }

        holder.title.setText(channel.getName());
        holder.timeText.setText(channel.getTimeText());
        holder.repeatText.setText(channel.getAlarmName());

        // Listeners are detached before the recycled widgets take this channel's values, so
        // setting those values does not reach a listener bound to a channel shown earlier.
        holder.timePicker.setOnTimeChangedListener((TimeChangedListener) null);
        if (timeVisible[position]) {
            holder.timePicker.setVisibility(View.VISIBLE);
            holder.timePicker.setHour(Integer.valueOf(channel.getAlarm().hour));
            holder.timePicker
                    .setMinute(channel.getAlarm().minutes);
        } else {
            holder.timePicker.setVisibility(View.GONE);
        }
        if (dragSelected[position]) {
            holder.dragImage.setSelected(true);
        } else {
            holder.dragImage.setSelected(false);
        }
        
        holder.onOffView.setStateListener(null);
        holder.onOffView.setOn(channel.getAlarm().enabled);

        // New listeners capture this row's channel and position each time, because a recycled view
        // may have shown another channel.
        holder.channelContainer.setOnClickListener(new ChannelRowClickListener(this));
        holder.timePicker.setOnTimeChangedListener(new TimePickerListener(this, channel));
        holder.timeContainer.setOnClickListener(new ToggleDayClickListener(this, channel, position));
        holder.repeatContainer.setOnClickListener(new RepeatClickListener(this, channel));
        holder.onOffView.setStateListener(new AlarmToggleListener(this, channel));

        return convertView;
    }
}
