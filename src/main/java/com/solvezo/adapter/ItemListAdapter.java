/*
 * Renders Named items from the ScheduleBaseAdapter model as plain rows that show only their name.
 * The alphabet section index is inherited from SectionIndexAdapter.
 */
package com.solvezo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvezo.aisioner.R;
import com.solvezo.model.Named;

public final class ItemListAdapter extends ScheduleBaseAdapter {

    public ItemListAdapter(Context context) {
        super(context);
    }

    /*
     * (non-Javadoc)
     * @see com.solvezo.adapter.ScheduleBaseAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Named item = (Named) getItem(position);
        ItemHolder holder;
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.list_item, null);

            holder = new ItemHolder();
            holder.title = (TextView)convertView.findViewById(R.id.list_item_text);
            holder.icon = (ImageView)convertView.findViewById(R.id.round_list_right_img);
            // The right icon is hidden once, when the row is inflated; nothing here shows it
            // again, so recycled rows keep it hidden.
            holder.icon.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // A null item leaves the recycled row's previous title in place.
        if(item!=null) {
            holder.title.setText(item.getName());
        }

        return convertView;
    }
}
