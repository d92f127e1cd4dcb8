// Stand-in for the social SDK's user centre (com.umeng.socialize.view.UserCenterDialog): one row a
// platform through PlatformBindManager; a tap binds or unbinds it.
package com.umeng.socialize.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.PlatformBindInfo;
import com.umeng.socialize.view.friends.BindCallback;
import com.umeng.socialize.view.friends.PlatformBindManager;
import com.umeng.socialize.view.friends.StateListener;
import com.umeng.socialize.view.friends.SyncState;
import com.umeng.socom.net.NetResult;

public class UserCenterDialog implements StateListener {

	private final Context context;
	private final PlatformBindManager manager;
	private final LinearLayout rows;

	public UserCenterDialog(Context context, String descriptor) {
		this.context = context;
		this.manager = new PlatformBindManager(context, descriptor);
		this.rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
	}

	public void open() {
		manager.addStateListener(this);
		new AlertDialog.Builder(context).setTitle("个人中心").setView(rows).setNegativeButton("返回", null).show();
		manager.loadUserInfo();
	}

	public void onStateChanged(SyncState state) {
		rows.removeAllViews();
		for (Object o : manager.getPlatforms()) {
			final PlatformBindInfo info = (PlatformBindInfo) o;
			TextView row = new TextView(context);
			row.setText(info.platform + (state == SyncState.SYNC ? "  …" : info.bound ? "  已绑定" : "  未绑定"));
			row.setPadding(20, 20, 20, 20);
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					manager.toggleBind(info, new BindCallback() {
						public void onStart() {
						}

						public void onComplete(NetResult.Status result) {
							onStateChanged(SyncState.STABLE);
						}
					});
				}
			});
			rows.addView(row);
		}
	}
}
