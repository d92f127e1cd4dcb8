/*
 * Lists the stored push messages. onCreate trims the store, fills items through reloadMessages and
 * cancels all of the app's notifications. A new intent delivered to the running page reloads the
 * list. The Back key leaves through exitPage, which first opens HomeActivity when the page was
 * started with the push flag.
 */
package com.solvezo.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.solvezo.HomeActivity;
import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.database.PushStore;
import com.solvezo.model.PushMsgItem;
import com.solvezo.ui.base.HeaderBarActivity;

import java.util.ArrayList;

public class PushActivity extends HeaderBarActivity
{
	ListView listView;
	/**
	 * Set from the "pushflag" extra; stays false when the intent has no extras.
	 */
	private boolean fromPush;
	ArrayList<PushMsgItem> items = null;
	private PushListAdapter adapter;

	private View.OnClickListener navListener = new PushClickListener(this);
	private View.OnClickListener clearListener = new PushRefreshClickListener(this);

	/**
	 * When fromPush is set, starts HomeActivity before finishing; otherwise it only finishes. Both
	 * steps use the slide-in-left, slide-out-right transition.
	 */
	final void exitPage()
	{
		if (this.fromPush)
		{
			startActivity(new Intent(this, HomeActivity.class));
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
		finish();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	/**
	 * Rebuilds items from a fresh query in cursor order, then notifies the adapter and closes the
	 * cursor. A null cursor leaves items empty and the adapter is not notified. Requires items and
	 * adapter, which onCreate creates before its first call.
	 */
	public final void reloadMessages()
	{
		this.items.clear();

		Cursor cursor = PushStore.queryPushMsgs();
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				do
				{
					PushMsgItem item = new PushMsgItem(cursor);
					this.items.add(item);
				} while (cursor.moveToNext());
			}
			this.adapter.notifyDataSetChanged();
			cursor.close();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_push);
		initHeaderViews();
		setTitleResource(R.string.tbltitle_push);
		setRightVisibility(View.VISIBLE);
		setRightText("清空");
		setRightClickListener(this.clearListener);
		setRightBackground();

		setLeftClickListener(this.navListener);

		Bundle extras = getIntent().getExtras();

		if (extras != null)
		{
			this.fromPush = extras.getBoolean("pushflag");
		}

		this.listView = ((ListView) findViewById(R.id.pslistView));

		this.items = new ArrayList();
		this.adapter = new PushListAdapter(this, this);
		this.listView.setAdapter(this.adapter);

		// Trimming runs before the first load, so the list reflects the trimmed store.
		PushStore.trimPushMsgs();
		reloadMessages();

		// cancelAll removes every notification this app has posted.
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		LKApplication.appConfig.getApp().isLoggedIn();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Back is handled on key up, and the base handler still runs after exitPage.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			exitPage();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		reloadMessages();
	}
}
