package com.solvezo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solvezo.LKApplication;
import com.solvezo.adapter.ChangeListener;
import com.solvezo.adapter.RemindAdapter;
import com.solvezo.aisioner.R;
import com.solvezo.ui.base.HeaderBarActivity;

public class RemindActivity extends HeaderBarActivity{
	private ListView reminderListView;
	private RemindAdapter reminderAdapter;
	/**
	 * Both listeners are built with this activity at field initialization, before onCreate runs.
	 */
	private View.OnClickListener backClickListener = new RemindConfirmClickListener(this);
	private ChangeListener itemClickListener = new RemindFinishCallback(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.page_remind);
		initHeaderViews();
		setTitleResource(R.string.work_alert);
		this.setLeftClickListener(backClickListener);
		reminderListView = (ListView)findViewById(R.id.listView);
		reminderAdapter = new RemindAdapter(this);
		reminderAdapter.setChangeListener(itemClickListener);
		reminderListView.setAdapter(reminderAdapter);
		// Shows what the shared cache holds at creation, and nothing in this class sets the items
		// again later.
		reminderAdapter.setItems(LKApplication.cachedList);
		reminderAdapter.notifyDataSetChanged();
	}
	
}
