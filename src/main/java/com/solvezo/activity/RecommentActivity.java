package com.solvezo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.common.NetworkUtil;
import com.solvezo.function.CommonResponse;
import com.solvezo.http.HttpReply;
import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.model.AppInfo;
import com.solvezo.task.HttpRequestTask;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;
import com.solvezo.task.TaskValues;
import com.solvezo.ui.base.HeaderBarActivity;
import com.solvezo.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommentActivity extends HeaderBarActivity implements TaskCallback {
	ListView appListView;
	/**
	 * Row maps built from appList. They are null until loaded or when appList is null, and the
	 * adapter counts that as zero rows.
	 */
	List appItems;
	/**
	 * Parsed AppInfo objects. This stays null unless a reply had status 1 and an Items key.
	 */
	ArrayList appList = null;
	private ProgressBar progressBar;
	private LinearLayout progressContainer = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.page_recomment);
		initHeaderViews();
		this.setTitleResource(R.string.tbltitle_recomment);
		appListView = (ListView)findViewById(R.id.rmlistView);
		progressContainer =(LinearLayout)findViewById(R.id.item_progress_large);
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		progressBar.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.progressbarcolor));
		// Without a network no request runs, so no adapter is ever set.
		if(NetworkUtil.isNetworkAvailable()){
		HttpRequestTask requestTask = TrafficRadioApi.getInstance().recommendationRequest();
		// This activity, which implements TaskCallback, is the request's callback.
		requestTask.setCallback(this);
		requestTask.execute(new TaskValues[0]);
		} else {
			Toast.makeText(this, "网络错误", Toast.LENGTH_LONG).show();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// clear cache
		LKApplication.appConfig.getImageLoader().clearCache();
	}
	/**
	 * Rebuilds the row maps from appList and installs a new adapter. When appList is null,
	 * appItems becomes null and the list shows no rows. The keys title, info and img are the ones
	 * RecommendAdapter reads.
	 */
	private void loadAppList(){	
		
	    
	    List<Map<String,Object>> listItems=null;
	    if(appList != null){
	    	listItems =new ArrayList<Map<String,Object>>();
		    for(int i=0;i<appList.size();i++){
		    	AppInfo appInfo = (AppInfo) appList.get(i);
		    	Map<String,Object> listItem=new HashMap<String,Object>();   	    
			    listItem.put("title",appInfo.title);
			    listItem.put("info", appInfo.profile);
			    listItem.put("img", appInfo.imageUrl);
			    listItems.add(listItem);
		    }

	    }
	    appItems = listItems;
	    RecommendAdapter listItemAdapter=new RecommendAdapter(this,this);	    
	    appListView.setAdapter(listItemAdapter);
	}
	@Override
	public final void onTaskStarted(TaskHandle task) {
		if(progressContainer !=null)
			progressContainer.setVisibility(View.VISIBLE);
	}
	/**
	 * Whatever the reply, the progress view is hidden and the list rebuilt at the end. A null
	 * reply, a status other than 1 or a JSON error still ends loading with whatever appList then
	 * holds.
	 */
	@Override
	public final void onTaskFinished(TaskHandle task,
			TaskResult result, HttpReply response) {
		if(response != null){
			try {
				CommonResponse cResponse = CommonResponse.parse(response);
				if(cResponse.statusValue == 1){
					JSONObject resultObject = cResponse.getResultJson();
					if(resultObject.has("Items")){
						JSONArray itemsArray = resultObject.getJSONArray("Items");
						// appList is replaced only when Items exists, so an Items array of length
						// 0 yields an empty list rather than null.
						appList = new ArrayList();
					   if(itemsArray != null && itemsArray.length() > 0){
						   for(int i=0;i<itemsArray.length();i++){
							   JSONObject appItemObject=itemsArray.getJSONObject(i);
							   AppInfo appInfo = new AppInfo();
							   // Each field is copied only when its key is present, and absent
							   // keys leave the AppInfo default.
							   if(appItemObject.has("Title")){
								   appInfo.title =  appItemObject.getString("Title");
							   }
							    if(appItemObject.has("Profile")){
								  appInfo.profile = appItemObject.getString("Profile");
							    }
							   if(appItemObject.has("Version")){
								  appInfo.version = appItemObject.getString("Version");
							    }
							   if(appItemObject.has("Size")){
								  appInfo.size = appItemObject.getString("Size");
							    }
							   if(appItemObject.has("ImageUrl")){
								  appInfo.imageUrl = appItemObject.getString("ImageUrl");
							    }
							   if(appItemObject.has("AppUrl")){
								   appInfo.appUrl = appItemObject.getString("AppUrl");
							    }
							   appList.add(appInfo);
						   }
						   
					   }
					}
					Logger.info("Traffic Status updateCity Sucess");
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// finish the loading progress view.
		if(progressContainer !=null)
			progressContainer.setVisibility(View.GONE);
		loadAppList();
	}
	@Override
	public final String getTaskName() {
		return null;
	}
	

}
