/*
 * List adapter for the push screen's messages, reading rows straight from the screen's items field
 * on every call. Each row shows the message text and a formatted time. It shows an image only when
 * the item has an image URL, and an extra icon only when it has a web URL. Rows are recycled
 * through a holder kept in the view's tag, and each row gets a click listener bound to its
 * position.
 */
package com.solvezo.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.model.PushMsgItem;
import com.solvezo.util.TimeUtils;

public final class PushListAdapter extends BaseAdapter {
	
	public PushListAdapter(PushActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}
	
	final PushActivity activity;
	private LayoutInflater inflater;

	@Override
	public final int getCount() {
		// A null items list counts as empty, so the list shows no rows.
		return this.activity.items != null ? this.activity.items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RecommendItemHolder holder;
		// View lookups and size limits run only when a row is first inflated; a recycled row
		// reuses the holder stored in its tag.
		if (convertView == null) {
			holder = new RecommendItemHolder();

			convertView = this.inflater.inflate(R.layout.item_push, null);
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.push_content));
			holder.infoView = ((TextView) convertView
					.findViewById(R.id.push_time));
			holder.extraIcon = ((ImageView) convertView
					.findViewById(R.id.go_img));
			holder.icon = ((ImageView) convertView.findViewById(R.id.push_img));

			holder.icon.setAdjustViewBounds(true);
			DisplayMetrics metric = new DisplayMetrics();
			this.activity.getWindowManager().getDefaultDisplay()
					.getMetrics(metric);
			// Caps the image at 90% of the screen width and at the full screen height; for
			// example, a 1080 by 1920 display gives at most 972 by 1920 pixels.
			int imgW = (int) (metric.widthPixels * 0.9);
			int imgH = metric.heightPixels;
			holder.icon.setMaxWidth(imgW);
			holder.icon.setMaxHeight(imgH);
			convertView.setTag(holder);
		} else {
			holder = (RecommendItemHolder) convertView.getTag();
		}
		String content = this.activity.items.get(position).getContent();
		holder.nameView.setText("  " + content);

		String time = TimeUtils.formatMinuteTime(
				this.activity.items.get(position).getTime());
		holder.infoView.setText(time);

		String imgUrl = this.activity.items.get(position).getImgUrl();
		if (imgUrl != null && imgUrl.length() > 0) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setTag(imgUrl);
			// Passes the URL and a callback bound to this adapter, and shows whatever bitmap the
			// call returns at once.
			Bitmap bitmap = LKApplication.appConfig.loadBitmap(imgUrl,
					new PushImageCallback(this));
			holder.icon.setImageBitmap(bitmap);
		} else {
			// Because rows are recycled, both branches must set visibility; otherwise a row
			// without an image could keep a previous row's icon.
			holder.icon.setVisibility(View.GONE);
		}

		String weburl = this.activity.items.get(position).getWebUrl();
		if (weburl != null && weburl.length() > 0) {
			holder.extraIcon.setVisibility(View.VISIBLE);
		} else {
			holder.extraIcon.setVisibility(View.GONE);
		}

		// A new listener is attached on every bind so a recycled row always reports its current
		// position.
		convertView.setOnClickListener(new PushMsgClickListener(this, position));
		return convertView;
	}

}
