/*
 * Base list adapter whose rows come from an ItemIndex model; subclasses supply getView and inherit
 * the alphabet section index. setModel must be called before the list asks for its count or items,
 * because getCount and getItem read the model directly.
 */
package com.solvezo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solvezo.model.ItemIndex;

public class ScheduleBaseAdapter extends SectionIndexAdapter {
    
    private ItemIndex model;
    private boolean loaded = false;

    public ScheduleBaseAdapter(Context context) {
        super(context);
    }

    public final ItemIndex getModel() {
        return model;
    }

    public final void setModel(ItemIndex model) {
        this.model = model;
    }
    
    /**
     * Empties the model and redraws, which leaves the list empty until the model is filled again.
     */
    public final void refresh() {
        model.clear();
        notifyDataSetChanged();
    }
    
    /**
     * Returns the model's initials, or null when no model is set.
     */
    public final String getName() {
        return model!=null?model.getInitials():null;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return model.size();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return model.getItem(position);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
