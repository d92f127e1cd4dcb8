/*
 * Shows GeoItems in an alert list, each with its name and a speed badge. For each row,
 * ColorUtils.addMinimumValues fills a list from the item's mTrafficSpeeds; the first entry is
 * shown as a speed in km/h, and ColorUtils.getLevelColor of the second sets the badge colour.
 * Unlike the schedule adapters, it extends BaseAdapter directly and keeps its own inflater and
 * item list.
 */
package com.solvezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvezo.aisioner.R;
import com.solvezo.model.GeoItem;
import com.solvezo.util.ColorUtils;

import java.util.ArrayList;

public final class GeoItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList items;

    public GeoItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public final void setItems(ArrayList geoItems) {
        items = geoItems;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        return items!=null?items.size():0;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position) {
        return items!=null?items.get(position):null;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GeoItem item = (GeoItem) getItem(position);

        // The holder caches the row's three widgets so recycled views skip findViewById.
        SpeedHolder holder;
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.item_alert_geo_item, null);

            holder = new SpeedHolder();
            holder.title = (TextView)convertView.findViewById(R.id.item_text);
            holder.speed = (TextView)convertView.findViewById(R.id.item_speed);
            holder.goIcon = (ImageView)convertView.findViewById(R.id.item_go);

            convertView.setTag(holder);
        } else {
            holder = (SpeedHolder) convertView.getTag();
        }

        if(item!=null) {
            holder.title.setText(item.getName());
        }

        // A new list is built for each row. The code below reads it only when exactly two values
        // were added, using index 0 as the speed and index 1 as the colour level.
        ArrayList trafficSpeeds = new ArrayList();
        ColorUtils.addMinimumValues(item.mTrafficSpeeds, trafficSpeeds);
        // With any other number of entries, this call leaves the speed view untouched.
        if (trafficSpeeds.size() == 2) {
            int min = (Integer) trafficSpeeds.get(0);
            int color = ColorUtils.getLevelColor((Integer) trafficSpeeds
                    .get(1));
            // a speed of 0 means no data
            String speedText = min == 0 ?
                    "-km/h" : min + " km/h";

            // Example: a minimum of 35 shows "35 km/h"; 0 shows "-km/h".
            holder.speed.setText(speedText);
            holder.speed.setBackgroundColor(color);
        }

        return convertView;
    }
}
