/*
 * Callback for a traffic request made by the work screen. It reads the reply's GeoTraffic array
 * and copies each entry's speeds onto the work screen's item with the same GeoID. A relative time
 * label comes from the first entry with a CreateTime, and then the list is refreshed. Nothing
 * changes when the reply is null, the status is not 1, or GeoTraffic is absent.
 */
package com.solvezo.activity;

import com.solvezo.function.CommonResponse;
import com.solvezo.model.GeoItem;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;
import com.solvezo.http.HttpReply;
import com.solvezo.util.TimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TrafficResponseCallback implements TaskCallback {
	
	private WorkActivity activity;
	
	TrafficResponseCallback(WorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String getTaskName() {
		return null;
	}

	@Override
	public final void onTaskStarted(TaskHandle task) {

	}

	@Override
	public final void onTaskFinished(
			TaskHandle task,
			TaskResult result,
			HttpReply response) {
		try {
			if (response != null) {
				CommonResponse res = CommonResponse.parse(response);
				if (res.statusValue == 1) {
					JSONObject result_json = res.getResultJson();
		    		if (result_json.has("GeoTraffic")) {
		    			JSONArray geotraffic_array = result_json.getJSONArray("GeoTraffic");
		    			// Zero means no time has been found yet; the first CreateTime seen is used
		    			// and later ones are ignored.
		    			Long time = Long.valueOf(0l);
		    			if (geotraffic_array != null && geotraffic_array.length() > 0) {
		    				for (int i = 0; i < geotraffic_array.length(); i++) {
		    					JSONObject geo_json = geotraffic_array.getJSONObject(i);
		    					String geo_id = null;
		    					if (geo_json.has("GeoID")) {
		    						geo_id = geo_json.getString("GeoID");
		    					} else {
		    						// An entry without a GeoID gets an empty id, which matches
		    						// only an item whose id is also empty.
		    						geo_id = "";
		    					}
		    					// copy the speeds onto the list item with the same GeoID
		    					if (geo_json.has("TrafficSpeeds")) {
		    						String traffic_speeds = geo_json.getString("TrafficSpeeds");
		    						// Linear search over the items; the break stops at the first
		    						// match, so when ids repeat only the first such item is
		    						// updated.
		    						for (int j = 0; j < this.activity.geoItems.size(); j++) {
		    							GeoItem ri = this.activity.geoItems.get(j);
		    							if (ri.getId().equals(geo_id)) {
		    								ri.mTrafficSpeeds = traffic_speeds;
		    								break;
		    							}
		    						}
		    					}
		    					if (time.longValue() == 0 && geo_json.has("CreateTime"))
		    						time = Long.valueOf(geo_json.getLong("CreateTime"));
		    				}
		    			}
		    			// If no entry had a CreateTime, the tips text keeps its previous value.
		    			if (time.longValue() != 0) {
		    				this.activity.tipsView.setText("路况时间：" + TimeUtils.formatRelativeTime(time.longValue()));
		    			}
		    			// Runs whenever GeoTraffic exists, even when the array is empty.
		    			this.activity.geoAdapter.notifyDataSetChanged();
		    		}
				}
			}
		} catch (JSONException e) {
			// A malformed field stops the loop. Items updated before it keep their new speeds, but
			// the adapter is not notified.
			e.printStackTrace();
		}
	}

}
