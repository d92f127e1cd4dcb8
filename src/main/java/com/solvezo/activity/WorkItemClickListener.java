/*
 * Handles a tap on an item in the work screen's list. With a network, it records the selected item
 * and reports a usage event. It then starts a vector data request for that item's id and shows the
 * item in the detail panel. Without a network, it only shows a toast.
 */
package com.solvezo.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.solvezo.LKApplication;
import com.solvezo.common.NetworkUtil;
import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.model.GeoItem;
import com.solvezo.task.TaskValues;

final class WorkItemClickListener implements AdapterView.OnItemClickListener {

	private WorkActivity activity;
	
	WorkItemClickListener(WorkActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		if(NetworkUtil.isNetworkAvailable()) {
			this.activity.selectedGeo = (GeoItem)this.activity.geoAdapter.getItem(position);
			LKApplication.sendUmengCode(26);
			// The request handle is kept as the screen's current task. It gets the item's geo type
			// before execute runs it with an empty values array.
			this.activity.currentTask = TrafficRadioApi.getInstance().geoVectorDataRequest(this.activity.selectedGeo.getId(), this.activity.alarmTaskListener);
			this.activity.currentTask.setGeoType(Integer.valueOf(this.activity.selectedGeo.getGeoType()));
			this.activity.currentTask.execute(new TaskValues[0]);
			this.activity.geoDetailPanel.showGeoItem(this.activity.selectedGeo);
		} else {
			Toast.makeText(this.activity, "网络错误，无法获取信息...", Toast.LENGTH_LONG).show();
		}
	}
}
