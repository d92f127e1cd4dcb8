package com.solvezo.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvezo.HomeActivity;
import com.solvezo.LKApplication;
import com.solvezo.adapter.GeoItemAdapter;
import com.solvezo.aisioner.R;
import com.solvezo.alarm.Alarm;
import com.solvezo.alarm.AlarmScheduler;
import com.solvezo.alarm.AlarmUris;
import com.solvezo.common.AppGlobals;
import com.solvezo.common.NetworkUtil;
import com.solvezo.function.CommonResponse;
import com.solvezo.http.HttpReply;
import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.model.Channel;
import com.solvezo.model.ChannelHolder;
import com.solvezo.model.GeoItem;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;
import com.solvezo.task.TaskValues;
import com.solvezo.ui.base.HeaderBarActivity;
import com.solvezo.ui.module.GeoPanel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

public class WorkActivity extends HeaderBarActivity

{
	private ListView geoListView;
	/**
	 * This field is static. It keeps the last channel named 上班提醒 that loadChannels found, and it
	 * is not cleared when none is found.
	 */
	public static Channel currentChannel = null;
	/**
	 * Roads of the work channel. It starts empty in onCreate and is replaced by that channel's own
	 * list in loadChannels.
	 */
	ArrayList<GeoItem> geoItems;
	TextView tipsView;
	GeoItemAdapter geoAdapter;
	GeoItem selectedGeo = null;
	
	private Cursor alarmCursor;
	private View.OnClickListener clickListener = new WorkRefreshClickListener(this);
	private TaskCallback taskListener = new TrafficResponseCallback(this);
	TaskCallback alarmTaskListener = new TrendStatusTask(this);
	GeoPanel geoDetailPanel =null;
	private LinearLayout alertContainer;
	private TextView alertTimeView;
	private TextView addRoadButton =null;
	private TextView deleteRoadButton = null;
	/**
	 * Set from the alertflag extra. When it is true, leaving this screen first starts the home
	 * screen.
	 */
	private boolean alertFlag=false;
	

	
	/**
	 * Leaves with a slide animation. With the alert flag set, the home screen is started first, so
	 * it is what appears next.
	 */
	final void finishWithAlert(){
		if(alertFlag){
			startActivity(new Intent(this, HomeActivity.class));
			this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
		finish();
		this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	/**
	 * Builds "on+off" from the channels named 上班提醒 and 下班提醒. Each side is the channel's time text
	 * when its alarm is enabled, "off" when disabled, and empty when that channel is missing. With
	 * neither channel present the message is just "+", of length 1, so the view keeps its old
	 * text.
	 */
	private void updateAlertTime(){
		if(LKApplication.cachedList != null){
			String onTime = "";
			String offTime = "";
			String alertmsg = "";
			for (Iterator iterator = LKApplication.cachedList.iterator(); iterator.hasNext();) {
				Channel channel = (Channel) iterator.next();
				Alarm alarm = channel.getAlarm();
				if (channel.getName().equals("上班提醒")) {
					if(alarm.enabled){
						
						onTime = channel.getTimeText();
					} else {
						onTime = "off";
					}
					 
				} else if (channel.getName().equals("下班提醒")) {
					
					if(alarm.enabled){
						
						offTime = channel.getTimeText();
					} else {
						offTime = "off";	
					}
				}
			}
			alertmsg = onTime+"+"+offTime;
			if(alertmsg.length() > 1){
				alertTimeView.setText(alertmsg);
			}
		}
	}
	/**
	 * Reloads the cache with one Channel per stored alarm row and updates the times. It then takes
	 * the work channel's roads, requests their status and shows them in a new adapter.
	 */
	private void loadChannels(){
		 
		alarmCursor = AlarmScheduler.queryAll(getContentResolver());
		if(LKApplication.cachedList == null)
			LKApplication.cachedList = new ArrayList();
		// Cleared first so each reload replaces the cache instead of appending to it.
		LKApplication.cachedList.clear();
		alarmCursor.moveToFirst();
		while (alarmCursor.isAfterLast() == false)
	      {
			Alarm alarm = new Alarm(alarmCursor);
			Channel channel = new Channel(alarm);
			LKApplication.cachedList.add(channel);
			 alarmCursor.moveToNext();
	      }
		alarmCursor.close();
		updateAlertTime();

		if(LKApplication.cachedList != null){
			for (Iterator iterator = LKApplication.cachedList.iterator(); iterator.hasNext();) {
				Channel channel = (Channel) iterator.next();
				if (channel.getAlarm() != null) {
					if (channel.getName().equals("上班提醒")) {
						currentChannel = channel;
						AppGlobals.getSettings().setWorkRoadNum(channel.getItemCount());
						geoItems = currentChannel.getItemList();
					} 
				}
			}
			// If no work channel was found, geoItems keeps its previous list, which starts empty
			// from onCreate.
			if(geoItems.size() == 0){
				tipsView.setText("还没有关注路段，请添加!");
			} else {
				tipsView.setText(null);
			}
			// Builds a comma list of road ids, for example ids 12 and 34 give "12,34,". The
			// trailing comma is cut off before the request.
			String urlString="";
			for (Iterator iterator = geoItems.iterator(); iterator.hasNext();) {
				GeoItem geoItem = (GeoItem) iterator.next();
				urlString+=geoItem.getId()+",";	
				
			}
			if(NetworkUtil.isNetworkAvailable()){
				// A length above 1 means at least one id was added, so an empty road list sends no
				// request.
				if(urlString.length() > 1)
					TrafficRadioApi.getInstance().getByGeoIdsRequest(urlString.substring(0, urlString.length()-1),taskListener).execute(new TaskValues[0]);
			} else {
				tipsView.setText("网络错误，请稍后再试...");
			}
			 // A new adapter is set on every load, even without a network, so the list always
			 // shows the current roads.
			 geoAdapter = new GeoItemAdapter(this);
			 geoListView.setAdapter(geoAdapter); 
			 geoAdapter.setItems(geoItems);
			 geoAdapter.notifyDataSetChanged();
		 }   
	}

	@Override
	public final void onTaskStarted(TaskHandle taskHandle) {
		super.onTaskStarted(taskHandle);
	}

	/**
	 * A reply tagged with a ChannelHolder is handled by its count. Count 0 stores the returned
	 * ChannelID on the channel and saves it, count 1 saves the channel again, and count 2 deletes
	 * the channel's alarm row and refreshes the scheduler. An untagged reply is parsed as the full
	 * channel list. Each successful branch ends in loadChannels.
	 */
	@Override
	public final void onTaskFinished(TaskHandle taskHandle, TaskResult taskResult, HttpReply httpResponse) {
		super.onTaskFinished(taskHandle, taskResult, httpResponse);

		if (httpResponse != null) {
			if (httpResponse.getTag() != null) {
				if (httpResponse.getTag() instanceof ChannelHolder) {
					ChannelHolder channelHolder = (ChannelHolder) httpResponse.getTag();
				      switch(channelHolder.count){
				         case 0:
				        	 CommonResponse newChannelResponse = CommonResponse.parse(httpResponse);
							// Only status 1 counts as success. Any other status leaves local data
							// as it was.
							if (newChannelResponse != null && newChannelResponse.statusValue == 1) {
								try {
									String channelId = newChannelResponse.getResultJson().getString("ChannelID");
									channelHolder.channel.setId(channelId);
									channelHolder.channel.saveAlarm(WorkActivity.this);
									loadChannels();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} 
				            break;
				         case 1:
				        	 CommonResponse updateChannelResponse = CommonResponse.parse(httpResponse);
							if (updateChannelResponse != null && updateChannelResponse.statusValue == 1) {
								channelHolder.channel.saveAlarm(WorkActivity.this);
								loadChannels();
							} 
				            break;
				         case 2:
				        	 CommonResponse updateItemListResponse = CommonResponse.parse(httpResponse);
								if (updateItemListResponse != null && updateItemListResponse.statusValue == 1) {
									int id = channelHolder.channel.getAlarm().id;
									ContentResolver contentResolver = getContentResolver();
									AlarmScheduler.prepare(WorkActivity.this);
									// The row to delete is addressed by appending the channel's
									// alarm id to the alarm content URI.
									contentResolver.delete(
											ContentUris.withAppendedId(AlarmUris.CONTENT_URI, id), "", null);
									// refresh the task.
									AlarmScheduler.prepare(WorkActivity.this);
									AlarmScheduler.refresh(WorkActivity.this);
									loadChannels();
								} 

				            break;
				         default:
				            break;
				      }
			     }
			} else {
				
				try {
					// The server list replaces the cache and each channel is stored as an alarm.
					// loadChannels then clears the cache and reads it back from the alarm rows.
					LKApplication.cachedList = CommonResponse.parseChannels(httpResponse);
					for (Iterator iterator = (LKApplication.cachedList).iterator(); iterator.hasNext();) {
						Channel channel = (Channel) iterator.next();
						channel.saveAlarm(WorkActivity.this);
					}
					loadChannels();
					return;
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 this.setContentView(R.layout.page_work);
		 initHeaderViews();
		 this.setTitleResource(R.string.work);
		 this.setLeftClickListener(clickListener);
		 geoItems = new ArrayList();
		 tipsView = (TextView)findViewById(R.id.page_tips);
		 alertTimeView = (TextView)findViewById(R.id.alert_time_info);
		 alertTimeView.setText("off");
		 geoDetailPanel = new GeoPanel(this, findViewById(R.id.geo_detail_screen));
		 geoListView = (ListView)findViewById(R.id.work_geo_list);
		 geoListView.setOnItemClickListener( new WorkItemClickListener(this));
		 alertContainer = (LinearLayout)findViewById(R.id.work_alert_container);
		 alertContainer.setOnClickListener(new RemindClickListener(this));
		 addRoadButton = (TextView) findViewById(R.id.btn_add_road);
		 addRoadButton.setOnClickListener(new AddWorkClickListener(this));
		 deleteRoadButton = (TextView) findViewById(R.id.btn_dele_road);
		 deleteRoadButton.setOnClickListener(new DeleteWorkClickListener(this));
		
		 // All views must be bound before this call, because loadChannels writes to tipsView and
		 // alertTimeView and sets the list adapter.
		 loadChannels();

			// The server channel list is requested only when no stored alarm produced a channel
			// and no earlier request is still running.
			if ((LKApplication.cachedList == null || LKApplication.cachedList.size() <= 0)
					&& (currentTask == null || currentTask.getStatus() != AsyncTask.Status.RUNNING)) {
				currentTask = TrafficRadioApi.getInstance().channelListRequest(this);
				currentTask.execute(new TaskValues[0]);
			}
			Bundle bundle = getIntent().getExtras();
			if(bundle !=null)
				alertFlag = bundle.getBoolean("alertflag") ;
			LKApplication.sendUmengCode(47);
}
	
	
	/**
	 * Back first closes an open road detail panel and consumes the key. Otherwise back leaves
	 * through finishWithAlert, and the key is still passed to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && geoDetailPanel.getVisibility() == View.VISIBLE) {
			geoDetailPanel.setVisibility(View.GONE);
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 finishWithAlert();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		 // Reloading on each resume shows alarm changes saved while this screen was not in front.
		 loadChannels();
	}
	
}
