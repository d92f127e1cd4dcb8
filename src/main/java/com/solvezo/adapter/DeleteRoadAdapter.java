/*
 * Lists road items for removal and keeps its own list of the rows the user has marked. getView
 * draws each row's icon from that list and binds a DeleteRoadClickListener, which edits the same
 * list and passes it to the hosting activity. Items come from setItems and may be null, in which
 * case the list shows no rows.
 */
package com.solvezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvezo.aisioner.R;
import com.solvezo.model.GeoItem;

import java.util.ArrayList;

public final class DeleteRoadAdapter extends ContextAdapter {
    
    /**
     * Items marked for deletion. The constructor creates it empty, getView reads it and
     * DeleteRoadClickListener changes it.
     */
    ArrayList selectedItems;
	private LayoutInflater inflater;
	ArrayList items;

	public DeleteRoadAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		
		selectedItems = new ArrayList();
	}

	/**
	 * Replaces the reference only; it does not call notifyDataSetChanged.
	 */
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
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GeoItem item = (GeoItem) getItem(position);

		DeleteRoadHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_dele_road, null);

			holder = new DeleteRoadHolder();
			holder.title = (TextView) convertView.findViewById(R.id.list_item_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.select_img);

			convertView.setTag(holder);
		} else {
			holder = (DeleteRoadHolder) convertView.getTag();
		}

		if (item != null) {
			holder.title.setText(item.getName());
		}
		
		// After construction selectedItems is never null here, so each bind resets a recycled
		// row's icon to this item's marked state.
		if(selectedItems!=null) {
	        holder.icon.setSelected(selectedItems.contains(item));
		}

		convertView.setOnClickListener(new DeleteRoadClickListener(this, item, holder));

		return convertView;
	}

}
