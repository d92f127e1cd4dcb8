/*
 * Binds GeoItem rows for picking roads: each row shows the item's name and a select image that is
 * selected when the shared WorkActivity.currentChannel contains the item. Taps go to
 * AddRoadClickListener, which toggles the item in that same channel and flips this row's image.
 */
package com.solvezo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvezo.activity.WorkActivity;
import com.solvezo.aisioner.R;
import com.solvezo.model.GeoItem;

public final class AddRoadAdapter extends ScheduleBaseAdapter {

    public AddRoadAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GeoItem item = (GeoItem) getItem(position);
        AddRoadHolder holder;
        // Each view is inflated once and then recycled, and the holder in its tag saves repeated
        // findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_road, null);

            holder = new AddRoadHolder();
            holder.title = (TextView) convertView.findViewById(R.id.list_item_text);
            holder.selectImage = (ImageView) convertView.findViewById(R.id.select_img);

            convertView.setTag(holder);
        } else {
            holder = (AddRoadHolder) convertView.getTag();
        }

        if (item != null) {
            holder.title.setText(item.getName());
        }
        
        if(WorkActivity.currentChannel!=null) {
            holder.selectImage.setSelected(WorkActivity.currentChannel.containsItem(item));
        }
        // A new listener is bound on every call because a recycled view must act on the item it
        // shows now.
        convertView.setOnClickListener(new AddRoadClickListener(this, item, holder));

        return convertView;
    }

}
