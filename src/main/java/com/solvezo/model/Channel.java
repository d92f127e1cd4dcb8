/*
 * Pairs an Alarm with the GeoItems followed at its time, keeping the item list mirrored into the
 * alarm's itemsJson string as a JSON array. Items come in from that string, either in the
 * constructor or in fromJson. addItem, removeItem and saveAlarm rewrite the string through
 * saveItems before anything persists it. saveAlarm then hands the alarm to AlarmScheduler. When an
 * alarm is present, the id comes from the alarm's channelId and the name from its label.
 */
package com.solvezo.model;

import android.content.Context;
import android.text.format.DateFormat;

import com.solvezo.alarm.Alarm;
import com.solvezo.alarm.AlarmScheduler;
import com.solvezo.common.AppGlobals;
import com.solvezo.util.Logger;
import com.solvezo.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/************************************************************************************ 
 * Description : Channel, wraps an Alarm ,使用Alarm包装进行jsonparse. A Channel is
 * the combination of an alarm time and the GeoItems followed at this time
 * 
 ************************************************************************************/
public class Channel extends BaseModel implements Serializable {
	private static final long serialVersionUID = 5853059765205024684L;
	Alarm alarm = null;
	ArrayList itemList = new ArrayList();

	public Channel(Alarm a){
		this();
		alarm=a;
		// A malformed itemsJson is only printed, and the list keeps whatever items were parsed
		// before the failing entry.
		if(!StringUtils.isEmpty(alarm.itemsJson)){
			try {
				JSONArray jsonArray = new JSONArray(alarm.itemsJson);
				JSONObject json=null;
				for (int i=0;i<jsonArray.length();i++) {
					json=jsonArray.getJSONObject(i);
					GeoItem citem = new GeoItem();
					citem.fromJson(json);
					itemList.add(citem);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	public Channel(){
		super();
	}

	/***
	 * add a item to item list
	 */
	public final int addItem(GeoItem i) {
		if (i != null) {
			itemList.add(i);
		}
		// The item string is rewritten even when i is null, so itemsJson always reflects the list
		// after this call.
		saveItems();
		return 0;
	}

	public final Alarm getAlarm() {
		return alarm;
	}

	/***
	 * Remove a item from item list
	 */
	public final void removeItem(GeoItem i) {
		if (itemList != null && itemList.size() > 0) {
			Iterator iterator = itemList.iterator();
			GeoItem geo;
			while (iterator.hasNext()) {
				geo = (GeoItem) iterator.next();
				// Only the first element equal by GeoItem.equals is removed, and the loop breaks
				// at once so the iterator is not advanced after the list was changed behind it.
				if (geo.equals(i)) {
					itemList.remove(geo);
					break;
				}
			}
			saveItems();
		}
	}

	// writes the item list into the alarm as a json array
	private void saveItems() {
		JSONArray jsonArray = new JSONArray();
		if(itemList != null && itemList.size()>0){
			for (Iterator iterator = itemList.iterator(); iterator.hasNext();) {
				GeoItem item = (GeoItem) iterator.next();
				jsonArray.put(item.toJson());
			}
			alarm.itemsJson=jsonArray.toString();
			Logger.debug(alarm.itemsJson);
		}else{
			// An empty list is stored as "" rather than "[]", which the constructor skips through
			// its isEmpty check.
			alarm.itemsJson="";
		}
		
	}

	/***
	 * Check if a item is already added to the item list
	 */
	public final boolean containsItem(GeoItem i) {
		boolean isContains = false;
		if (itemList != null && i != null) {
			isContains = itemList.contains(i);
		}
		return isContains;
	}

	@Override
	public final String getName() {
		return alarm.label;
	}

	/**
	 * Saves the items and adds the alarm, or updates it if it already exists
	 */
	public final void saveAlarm(Context ctx) {
		saveItems();
		// An id of -1 marks an alarm not yet known to the scheduler, so it is added; any other id
		// updates the existing entry.
		if(alarm.id==-1){
			AlarmScheduler.add(ctx, alarm);
		}else {
			AlarmScheduler.update(ctx, alarm);
		}
	}

	@Override
	public final void setId(String id) {
		// While an alarm is attached, the id lives only in alarm.channelId and BaseModel's id
		// field is left untouched.
		if(alarm!=null){
			alarm.channelId=id;
		}else{
			super.setId(id);
		}
	}

	@Override
	public final String getId() {
		return alarm!=null?alarm.channelId:super.getId();
	}

	public final ArrayList getItemList() {
		return itemList;
	}

	public final String getTimeText() {
		Context mContext=AppGlobals.getContext();
		int mHour=alarm.hour;
		int mMinutes=alarm.minutes;
		final Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int nowHour = c.get(Calendar.HOUR_OF_DAY);
		int nowMinutes = c.get(Calendar.MINUTE);
		// Picks the next occurrence of the alarm time. For example, with the alarm at 07:30 and
		// the time now 08:00, the date moves to tomorrow. At exactly 07:30 it also moves, because
		// the comparison uses <=.
		if(mHour < nowHour || (mHour == nowHour && mMinutes <= nowMinutes)){
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		c.set(Calendar.HOUR_OF_DAY, mHour);
		c.set(Calendar.MINUTE, mMinutes);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		// The format follows the device setting, so 19:05 is shown as "19:05" or as "7:05 PM".
		String format = DateFormat.is24HourFormat(mContext) ? "kk:mm" : "h:mm aa"; // 24|12
																					// Hours
		return c==null ? "" :(String) DateFormat.format(format, c);
	}

	public final String getAlarmName() {
		return alarm.getSummary();
	}

	public final int getItemCount() {
		return itemList!=null?itemList.size():0;
	}

	public final String getItemIdsCsv() {
		if(itemList!=null&&itemList.size()>0){
			String idStr="";
			for (Iterator iterator = itemList.iterator(); iterator.hasNext();) {
				GeoItem item = (GeoItem) iterator.next();
				idStr+=item.getId()+",";
			}
			// Drops the trailing comma, so the ids "a" and "b" give "a,b". An empty list returns
			// null, not "".
			return idStr.substring(0,idStr.length()-1);
		}
		return null;
	}
	@Override
	public final boolean fromJson(JSONObject json) {
		// The alarm is created on demand. Parsed items are appended to the existing itemList
		// without clearing it first.
		if(alarm==null){
			alarm=new Alarm();
		}
		boolean res=alarm.fromJson(json);
		if(alarm!=null&&alarm.itemsJson!=null){
			try {
				JSONArray jsonArray = new JSONArray(alarm.itemsJson);
				JSONObject jitem=null;
				for (int i=0;i<jsonArray.length();i++) {
					jitem=jsonArray.getJSONObject(i);
					GeoItem citem = new GeoItem();
					citem.fromJson(jitem);
					itemList.add(citem);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return res;
	}
}
