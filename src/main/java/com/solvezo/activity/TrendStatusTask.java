/*
 * Callback for a trend status request from the work screen. On a reply with status 1, it builds a
 * status model and an image model from the same result JSON and passes both to the screen's detail
 * panel.
 */
package com.solvezo.activity;

import com.solvezo.function.CommonResponse;
import com.solvezo.model.TrendGeoStatus;
import com.solvezo.model.draw.GeoImg;
import com.solvezo.task.TaskCallbackAdapter;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;
import com.solvezo.http.HttpReply;

final class TrendStatusTask extends TaskCallbackAdapter {
	
	TrendStatusTask(WorkActivity activity){this.activity = activity;}
	
	private WorkActivity activity;

	@Override
	public final String getTaskName() { return null; }

	@Override
	public final void onTaskStarted(TaskHandle task) {
		// Passes the start event on to the adapter's default handling.
		super.onTaskStarted(task);
	}

	@Override
	public final void onTaskFinished(
			TaskHandle taskHandle,
			TaskResult result,
			HttpReply response) {
		TrendGeoStatus geo_status = null;
		GeoImg img = null;
		if(response != null) {
			CommonResponse res = CommonResponse.parse(response);
			if (res != null && res.statusValue == 1) {
				// Without result JSON both models stay null, and the panel is still called with
				// two nulls; a null reply, a null parse or another status skips the panel
				// entirely.
				if (res.getResultJson() != null) {
				geo_status = new TrendGeoStatus();
				geo_status.fromJson(res.getResultJson());
				img = new GeoImg();
				img.parseJson(res.getResultJson());
				}
				this.activity.geoDetailPanel.showGeoImage(geo_status, img);
			}
		}
	}
}
