/*
 * Lists traffic trend entries, each with a title, a relative time, display text and an avatar
 * image. setTrends swaps the list and redraws. setHighlightedPosition only records which row
 * getView paints in orange_yellow, so the caller must trigger a redraw for the change to show. All
 * other rows use trend_color.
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
import com.solvezo.model.TrendBase;
import com.solvezo.util.StringUtils;
import com.solvezo.util.TimeUtils;

import java.util.ArrayList;

public final class TrendAdapter extends BaseAdapter implements TrendListAdapter {

    private int highlightedPosition;
    
    /**
     * Starts as an empty list so that getCount works before setTrends is called.
     */
    private ArrayList trends = new ArrayList();

	private Context context;
	private LayoutInflater inflater;
	private StringBuilder builder;

	public TrendAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);

		builder = new StringBuilder();
		
        // -1: no row highlighted
        highlightedPosition = -1;
	}
	
    /**
     * Stores the index without calling notifyDataSetChanged, so rows already on screen keep their
     * colours until they are rebound.
     */
    public final void setHighlightedPosition(int highlightedPosition) {
        this.highlightedPosition = highlightedPosition;
    }

	/**
	 * The new list must not be null, because getCount reads its size directly.
	 */
	public final void setTrends(ArrayList list) {
		trends = list;
		notifyDataSetChanged();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return trends.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return trends.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflating against the parent without attaching it lets the row take its layout
			// parameters from the list.
			convertView = inflater.inflate(R.layout.item_traffic_trends, parent,
					false);

			TrendHolder holder = new TrendHolder();
			holder.avatar = (ImageView)convertView.findViewById(R.id.img_front_person);
			holder.title = (TextView)convertView.findViewById(R.id.title_text);
			holder.time = (TextView)convertView.findViewById(R.id.trend_time);
			holder.text = (TextView)convertView.findViewById(R.id.trend_text);

			convertView.setTag(holder);
		}

		// The holder is read from the tag on both paths, including for a view that was just
		// inflated.
		TrendHolder holder = (TrendHolder)convertView.getTag();
		TrendBase trend = (TrendBase)trends.get(position);

		holder.title.setText(trend.title);
		holder.time.setText(TimeUtils.formatRelativeTime(trend.createdTime));

		holder.text.setText(StringUtils.toDisplayText(trend.trendText));
		// Reset first because a recycled view may still be selected from a type 6 trend; only
		// trendType 6 marks the avatar selected.
		holder.avatar.setSelected(false);
		if(trend.trendType == 6) {
		    holder.avatar.setSelected(true);
		}

        // Both branches set all three colours, so a recycled row that was highlighted goes back to
        // trend_color. Example: with highlightedPosition 2, only row 2 is orange_yellow.
        if(position==highlightedPosition) {
            holder.title.setTextColor(context.getResources().getColor(R.color.orange_yellow));
            holder.text.setTextColor(context.getResources().getColor(R.color.orange_yellow));
            holder.time.setTextColor(context.getResources().getColor(R.color.orange_yellow));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.trend_color));
            holder.text.setTextColor(context.getResources().getColor(R.color.trend_color));
            holder.time.setTextColor(context.getResources().getColor(R.color.trend_color));
        }

		return convertView;
	}

}
