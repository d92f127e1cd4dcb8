/*
 * Sends a traffic report from the live page. It rejects empty text for category 10, hides the
 * report panel and, when a network is present, posts a share text with the last known position to
 * each selected social network. It then starts saving the report through radioManager, with the
 * activity as the task's callback. The save is skipped while an earlier save is still running,
 * when no position is known, or when the fix is more than three minutes old.
 */
package com.solvezo.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.common.AppGlobals;
import com.solvezo.common.NetworkUtil;
import com.solvezo.location.LocationRecord;
import com.solvezo.location.LocationService;
import com.solvezo.location.Latlng;
import com.umeng.socialize.bean.ULocation;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.SocializeController;

/**
 * <pre>
 * 发送拥堵上报按钮点击事件监听器。
 * </pre>
 */
final class LiveShareClickListener implements View.OnClickListener {
	/**
	 * 具体的拥堵直播内容页
	 */
	private LiveActivity activity;
	
	/**
	 * 创建一个发送拥堵上报的监听器。
	 * @param activity 拥堵直播内容页
	 */
	LiveShareClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Only category 10 requires text; other categories may be sent empty and then use the
		// generic share sentence below.
		if (activity.category == 10 && activity.trafficText.getText().toString().length() == 0) {
			Toast.makeText(activity, "不能发送空消息哟,亲！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		activity.reportDialog.setVisibility(View.GONE);
		if (NetworkUtil.isNetworkAvailable()) {
			final SocializeController controller = SocializeController.getController("Android",
					SocializeController.RequestType.SOCIAL);
			String content = "";
			if (activity.trafficText.getText().toString().length() > 0) {
				content = "我用#路况电台#分享了路况:" + activity.trafficText.getText().toString();
			} else {
				content = "我用#路况电台#分享了路况!";
			}
			ULocation location;
			LocationRecord record = LocationService.getInstance(AppGlobals.getContext()).getPosition(); 
			// The location starts at 0,0 and is overwritten only when a record exists, so shares
			// without a fix carry zero coordinates.
			location = new ULocation(0d, 0d);
			if (record != null) {
				Latlng loc = record.toLatlng();
				location.setLongitude(loc.getLng());
				location.setLatitude(loc.getLat());
			}
			if (activity.findViewById(R.id.same_to_sina).isSelected()) {
				controller.postShare(activity, content, null, SHARE_MEDIA.SINA, location, null);
			}
			if (activity.findViewById(R.id.same_to_tencent).isSelected()) {
				controller.postShare(activity, content, null, SHARE_MEDIA.TENCENT, location, null);
			}
			
			//不管是否发送分享的请求，都要保存拥堵信息。
			if (activity.shareTask != null && activity.shareTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			
			if (record == null) {
				return;
			}
			// 3 * 60 * 1000 is 180000 ms: a fix taken 179000 ms ago is used and one taken 181000
			// ms ago is dropped.
			if (System.currentTimeMillis() - record.getTime() > 3 * 60 * 1000) {
				return;
			}
			Latlng position = record.toLatlng();
			activity.shareTask = LKApplication.radioManager.saveShareTrafficRequest(position,
					record.getBearing(), record.getSpeed(), activity.category,
					activity.trafficText.getText().toString());
			activity.shareTask.setCallback(activity);
			activity.shareTask.execute();
			LKApplication.sendUmengCode(activity.reportCode);
		}
		
		
	}
}
