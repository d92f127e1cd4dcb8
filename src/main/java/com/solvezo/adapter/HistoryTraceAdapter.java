/*
 * Lists roads driven before. Each row shows the road name, how long ago it was last driven, and
 * whether the current work channel already contains it. items and times are parallel lists set by
 * the owner, and tapping a row passes the road and the row's holder to SelectRoadClickListener.
 */
package com.solvezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvezo.activity.WorkActivity;
import com.solvezo.aisioner.R;
import com.solvezo.model.GeoItem;
import com.solvezo.util.TimeUtils;

import java.util.ArrayList;

public final class HistoryTraceAdapter extends ContextAdapter {
    private LayoutInflater inflater;
    private ArrayList items;
    /**
     * Last-drive times as Long values, matched to items by index.
     */
    private ArrayList times;

    public HistoryTraceAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    public final void setItems(ArrayList list) {
        this.items = list;
    }

    public final void setTimes(ArrayList list) {
        this.times = list;
    }

    @Override
    public final int getCount() {
        // With no items set, the list is empty.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int n) {
        return this.items != null ? this.items.get(n) : null;
    }

    @Override
    public final long getItemId(int n) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public final View getView(int n, View view, ViewGroup parent) {
        GeoItem geoItem = (GeoItem) getItem(n);
        RoadItemHolder holder;
        // Rows are recycled: a new view stores a holder in its tag, and a reused view returns it.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_history_trace, null);
            holder = new RoadItemHolder();
            holder.title = (TextView) view.findViewById(R.id.road_item_name);
            holder.subtitle = (TextView) view.findViewById(R.id.drive_history);
            holder.icon = (ImageView) view.findViewById(R.id.select_img);
            view.setTag(holder);
        } else {
            holder = (RoadItemHolder) view.getTag();
        }
        if (geoItem != null) {
            holder.title.setText(geoItem.getName());
        }
        // times is read at the same index as the item, so it must be set and be at least as long
        // as items.
        holder.subtitle.setText("最近一次行驶："
                + TimeUtils.formatRelativeTime(((Long) this.times.get(n)).longValue()));
        // Without a current channel, the selection mark keeps whatever state the recycled view
        // had.
        if (WorkActivity.currentChannel != null) {
            holder.icon.setSelected(WorkActivity.currentChannel.containsItem(geoItem));
        }
        view.setOnClickListener(new SelectRoadClickListener(this, geoItem, holder));
        return view;
    }
}
