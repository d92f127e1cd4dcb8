/*
 * Background service that polls for push messages on a timer and shows each one as a status-bar
 * notification. onCreate schedules a PushTimerTask, which runs PollRunnable on this service's
 * handler to start an HTTP request with this service as callback. onTaskFinished parses
 * RemoteNotifications into the static pushList, sorts and stores it, then calls showNotification.
 */
package com.solvezo.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.solvezo.activity.PushActivity;
import com.solvezo.aisioner.R;
import com.solvezo.database.PushStore;
import com.solvezo.function.CommonResponse;
import com.solvezo.common.AppGlobals;
import com.solvezo.http.HttpReply;
import com.solvezo.model.PushMsgItem;
import com.solvezo.settings.AppSettings;
import com.solvezo.task.HttpRequestTask;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgPushService  extends Service implements TaskCallback {
	
    private Timer timer = null;
	/**
	 * Timer period of 20 minutes, with the first run 5 minutes after onCreate.
	 */
	private long pollInterval = 20 * 60 * 1000;
	private int initialDelay = 5 * 60 * 1000;
	/**
	 * Static, so the latest batch is shared by every instance and replaced on each non-empty
	 * response.
	 */
	private static ArrayList pushList;
	Handler handler = new Handler();
	HttpRequestTask pollTask = null;
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		timer = new Timer();		
		timer.schedule(new PushTimerTask( this), initialDelay, pollInterval);	
		
	}
	@Override
	public void onDestroy() 
	{
		super.onDestroy();	
		timer.cancel();
	
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
    private void showNotification() 
    {
    	// Nothing is shown when no batch has arrived or the batch is empty.
    	if(pushList == null || pushList.size() <= 0)return;
    	final String sAppName = getString(R.string.app_name);
    	//here is a push msg arrived
    	long when = System.currentTimeMillis(); 
    	Context context = getApplicationContext(); 

    	Intent pushIntent = new Intent(this, PushActivity.class); 
    	pushIntent.putExtra("type", this.getClass().getName());
    	pushIntent.putExtra("pushflag", true);

		// FLAG_UPDATE_CURRENT refreshes the extras of a matching existing PendingIntent, and
		// FLAG_ONE_SHOT lets it fire only once.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				pushIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    	// One Notification object is reused for every message; only its event info changes on each
    	// pass of the loop.
    	Notification notification = new Notification(R.drawable.icon, sAppName, when);
    	notification.flags |= Notification.FLAG_AUTO_CANCEL;
    	
    	if(AppGlobals.soundEnabled)
		{
    		notification.defaults |= Notification.DEFAULT_SOUND;	
		}
		if(AppGlobals.vibrateEnabled)
		{
			notification.defaults |= Notification.DEFAULT_VIBRATE;	
		}
		if(AppGlobals.lightsEnabled)
		{
			notification.defaults |= Notification.DEFAULT_LIGHTS;	
		}
		AppSettings appSettings = AppGlobals.getSettings();

    	for(int i=0; i<pushList.size();i++)
    	{
    		// The last item's time is saved as the last push time, which PollRunnable sends with
    		// the next request; the order comes from the sort in onTaskFinished.
    		if(i ==pushList.size() -1)
    		{
    			appSettings.setLastPushTime(((PushMsgItem)pushList.get(i)).getTime());
    		}
    		notification.setLatestEventInfo(context,"路况电台", ((PushMsgItem)(pushList.get(i))).getContent(), contentIntent);
        	// Each message gets the base id plus i, so three messages post three notifications,
        	// and a later batch replaces those at the same positions.
        	nm.notify(20120915 + i, notification);
    	}
    	
    }	
	
	@Override
	public String getTaskName() {
		return null;
	}
	@Override
	public void onTaskStarted(TaskHandle handle) {
		
		
	}

	@Override
	public void onTaskFinished(TaskHandle handle, TaskResult result, HttpReply rsp) {

        if(rsp == null){
        	return;
        }
		try {
  	      CommonResponse cResp = CommonResponse.parse(rsp);
			// Only a response with statusValue 1 is processed; any other status, a missing result
			// or an empty array leaves pushList as it was.
			if(cResp != null&&cResp.statusValue == 1){
				
	   	      JSONObject resultJson = cResp.getResultJson();
	   	      if(resultJson != null){
	   	    	 if(resultJson.has("RemoteNotifications")){
	   	    		  JSONArray notificationJsonArray = resultJson.getJSONArray("RemoteNotifications");
			  		  if(notificationJsonArray != null && notificationJsonArray.length() > 0){
					
			  			  pushList = new ArrayList();
					      for(int i = 0; i < notificationJsonArray.length();i++){
					
						      JSONObject jObj = notificationJsonArray.getJSONObject(i);
						      PushMsgItem pushMsgItem = new PushMsgItem();
						      pushMsgItem.fromJson(jObj);
						      pushList.add(pushMsgItem);
					      }
		   	    		  Collections.sort(pushList);
		   	    		  PushStore.insertPushMsgs(pushList);
		   	    		  showNotification();
				      }
	   	    	 }
	   	      }
				
	   	    }
		}
		catch (JSONException e) {
   	      e.printStackTrace();
   	    }
		catch (Exception e) {
	   	      e.printStackTrace();
	   	    }

	}
}
