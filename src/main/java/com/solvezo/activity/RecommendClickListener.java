package com.solvezo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.solvezo.aisioner.R;
import com.solvezo.model.AppInfo;

final class RecommendClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
    	 String nameString =((TextView)view.findViewById(R.id.appname)).getText().toString();
    	 String url="";
    	 for(int i=0;i<adapter.activity.appList.size();i++){
    		 AppInfo appInfo = (AppInfo) adapter.activity.appList.get(i);
    		 if(appInfo.title.equals(nameString)){
    			 url = appInfo.appUrl;
    			 break;
    		 }
    	 }
    	 // An empty URL, as when no title matched, opens nothing.
    	 if(url.length()>0){
	        Uri uri = Uri.parse(url);
	        Intent intent = new Intent("android.intent.action.VIEW", uri);
	        adapter.activity.startActivity(intent);
    	 }
    }

    private RecommendAdapter adapter;

    RecommendClickListener(RecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
