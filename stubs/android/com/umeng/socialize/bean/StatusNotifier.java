// Stand-in for the social SDK's status toasts (com.umeng.socialize.bean.StatusNotifier): a failed
// request is told to the user.
package com.umeng.socialize.bean;

import android.content.Context;
import android.widget.Toast;

public class StatusNotifier {

	public static void showStatus(Context context, int status, String message) {
		if (status != 200) {
			Toast.makeText(context, message != null ? message : "网络请求失败(" + status + ")",
					Toast.LENGTH_SHORT).show();
		}
	}
}
