package com.solvezo.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;

import java.util.Map;

public final class RecommendAdapter
        extends BaseAdapter {

    public RecommendAdapter(RecommentActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // the list is null when loading failed
        return activity.appItems == null ? 0 : activity.appItems.size();
    }

    @Override
    public final Object getItem(int position) {
        // getView reads rows straight from activity.appItems, so no item object or id is exposed
        // here.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	  CityItemHolder holder = null;
          // A new row is inflated and its three child views cached in a holder. A recycled row
          // reuses the holder stored in its tag.
          if(convertView == null){
          	holder = new CityItemHolder();     	
          	convertView = inflater.inflate(R.layout.item_recommend, null);
          	holder.icon = (ImageView)convertView.findViewById(R.id.appimg);
          	holder.title = (TextView)convertView.findViewById(R.id.appname);
          	holder.subtitle = (TextView)convertView.findViewById(R.id.appinfo);
          	convertView.setTag(holder);
          }else {
              holder = (CityItemHolder)convertView.getTag();
          }      
  
          
       		
          holder.title.setText((String)((Map)activity.appItems.get(position)).get("title"));
          holder.subtitle.setText((String)((Map)activity.appItems.get(position)).get("info"));
          String url = (String)((Map)activity.appItems.get(position)).get("img");
          // The tag is set before loading, so a late callback for a URL this recycled row no
          // longer shows finds no view.
          holder.icon.setTag(url);
          Bitmap icon = LKApplication.appConfig.loadBitmap(url, new RecommendImageCallback(this));	
          holder.icon.setImageBitmap(icon);
          convertView.setOnClickListener(new RecommendClickListener(this));
		return convertView;
    }


    final RecommentActivity activity;
    private LayoutInflater inflater;
}
