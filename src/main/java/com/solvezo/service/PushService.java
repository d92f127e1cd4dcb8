/*
 * Shows an alert notification each time the service is started with an Alarm in the intent extras.
 * onStart builds a Channel from the alarm and picks either the alarm's message or a no-network
 * text. It then posts a notification whose tap opens WorkActivity carrying the alarm. onDestroy
 * cancels the app's notifications.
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

import com.solvezo.activity.WorkActivity;
import com.solvezo.aisioner.R;
import com.solvezo.alarm.Alarm;
import com.solvezo.common.AppGlobals;
import com.solvezo.model.Channel;
import com.solvezo.util.AppUtils;
import com.solvezo.util.Logger;

public class PushService extends Service {

	private String tag = "PushService";
	/**
	 * onBind returns this binder, so bound clients receive a PushBinder tied to this service.
	 */
	private final IBinder binder = new PushBinder(this);
	private Handler handler = new Handler();
	private Alarm alarm = null;
    private NotificationManager notificationManager ;
	private Channel channel;
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		Logger.infoWithTag(tag, "OnCreate");
	}

	@Override
	public void onDestroy() 
	{
		try
		{
			// notificationManager is set only in onStart, so a destroy without a prior start
			// throws NullPointerException, which is caught here.
			notificationManager.cancelAll();
		}
		catch (SecurityException es)
		{
			es.printStackTrace();
		}
		catch (NullPointerException en)
		{
			en.printStackTrace();
		}
	}

	@Override
	public void onStart(Intent intent, int startId) 
	{
		super.onStart(intent, startId);
		// A null intent ends the call before the alarm is read or any notification is built.
		if(intent ==null)
		{
			return;
		}
		this.alarm = intent.getParcelableExtra("intent.extra.alarm");
		channel = new Channel(this.alarm);
		Logger.infoWithTag(tag, "OnStart");
		
		notificationManager =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		try
		{
	    	 String sAppName = getString(R.string.app_name);
			 long when = System.currentTimeMillis(); 
	    	 Context context = getApplicationContext(); 

	    	 Intent alarmIntent = new Intent(this, WorkActivity.class); 
	    	 alarmIntent.putExtra("type", this.getClass().getName());
	    	 
	    	 alarmIntent.putExtra("intent.extra.alarm", this.alarm);
	    	 alarmIntent.putExtra("detailtype", 2);

	    	 String sAlertInfo;
	    	 if(!AppUtils.isNetworkAvailable(this))
	    	 {
	    		sAlertInfo = getString(R.string.alert_no_network);
	    		 
	    	 }
	    	 else
	    	 {
	    		 // With a network present the text comes from the alarm, so a missing alarm extra
	    		 // fails here and is caught below.
	    		 sAlertInfo = alarm.alertMessage;
	    	 }
	    	 
	    	 alarmIntent.putExtra("alertflag", true);

			 // FLAG_IMMUTABLE keeps the extras fixed after creation, while FLAG_UPDATE_CURRENT
			 // replaces those of a matching earlier PendingIntent.
			 PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					 alarmIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			 Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
					 .setTicker(sAppName).setWhen(when).setContentTitle("路况提醒").setContentText(sAlertInfo)
					 .setContentIntent(contentIntent).getNotification();
			 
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
			 // A fixed id is used, so each new alert replaces the previous one instead of
			 // stacking.
			 notificationManager.notify(20111019, notification);//发状态栏通知
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
