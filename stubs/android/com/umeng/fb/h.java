// Stand-in for the feedback SDK (com.umeng.fb.h): a plain form whose text is kept on the device;
// the feedback service can't be reached, so no developer reply ever comes.
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class h {

	public static final List<String> sent = new ArrayList<String>();

	/** Opens the feedback form. */
	public static void a(Context context) {
		final EditText text = new EditText(context);
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(text)
				.setPositiveButton("提交", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						sent.add(text.getText().toString());
					}
				}).setNegativeButton("取消", null).show();
	}

	/** Checks for developer replies: there are none. */
	public static void a(Context context, NotificationType type) {
	}
}
