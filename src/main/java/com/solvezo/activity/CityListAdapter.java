/*
 * Feeds the city picker from CityActivity's lists: cityCodes gives the row count and cityNames
 * gives the label at each position. Each row is a CheckedTextView whose checked state follows the
 * list view's checked position. The city equal to LKApplication.pendingCityName gets a
 * GPS-position suffix. Each row gets a new CityItemClickListener for its position.
 */
package com.solvezo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;

/**
 * 城市列表适配器
 */
public final class CityListAdapter extends BaseAdapter {
	/**
	 * 对应页面
	 */
	final CityActivity activity;
	/**
	 * 布局加载器
	 */
	private LayoutInflater inflater;
	
	/**
	 * 构建一个适配器，该适配器用来在对应页面上展示城市列表。
	 * @param activity 对应页面
	 * @param context 上下文对象
	 */
	public CityListAdapter(CityActivity activity, Context context) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// A null cityCodes gives an empty list. cityNames must hold at least as many entries as
		// cityCodes, because getView indexes it by the same position.
		return activity.cityCodes != null ? activity.cityCodes.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CheckedItemHolder holder = null;
		// A row is inflated only when there is none to recycle; otherwise the holder stored in the
		// tag spares the findViewById call.
		if (convertView == null) {
			holder = new CheckedItemHolder();
			convertView = inflater.inflate(R.layout.item_city, null);
			holder.checkedView = (CheckedTextView) convertView.findViewById(R.id.city_text);
			convertView.setTag(holder);
		} else {
			holder = (CheckedItemHolder) convertView.getTag();
		}
		if (LKApplication.pendingCityName != null
				&& activity.cityNames.get(position).equals(LKApplication.pendingCityName)) {
			holder.checkedView.setText(activity.cityNames.get(position) + "(GPS位置)");
		} else {
			holder.checkedView.setText(activity.cityNames.get(position));
		}
		// The checked state is set both ways on every bind, because a recycled row may still carry
		// another city's mark.
		if (position == activity.cityListView.getCheckedItemPosition()) {
			holder.checkedView.setChecked(true);
		} else {
			holder.checkedView.setChecked(false);
		}
		convertView.setOnClickListener(new CityItemClickListener(this, position));
		
		return convertView;
	}
}
