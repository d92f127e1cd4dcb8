/*
 * Runs the live page, which holds a list of trends from the shared trend manager, a VMS panel for
 * the current trend, a volume bar for the music stream and a report dialog. The trend manager
 * calls onDataChanged, which restarts the list timer while the panel is hidden, highlights and
 * scrolls to the current trend, and hands that trend to the panel. onTimeout and onDataCleared
 * show or hide the panel. onClick records the chosen report type in category and reportCode. The
 * manager listener is set in onCreate and cleared in onDestroy, and the broadcast receiver is
 * registered in onResume and removed in onPause.
 */
package com.solvezo.activity;

import android.app.LauncherActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solvezo.DataChangeListener;
import com.solvezo.LKApplication;
import com.solvezo.VmsDrawer;
import com.solvezo.adapter.TrendAdapter;
import com.solvezo.aisioner.R;
import com.solvezo.function.CommonResponse;
import com.solvezo.http.HttpReply;
import com.solvezo.model.TrendBase;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;
import com.solvezo.ui.base.HeaderBarActivity;
import com.solvezo.ui.base.RefreshListener;
import com.solvezo.ui.base.TrendRadioListView;
import com.solvezo.ui.module.HideListener;
import com.solvezo.ui.module.VmsPanel;

public class LiveActivity extends HeaderBarActivity implements View.OnClickListener, DataChangeListener, RefreshListener, HideListener
{
	/**
	 * Mirrors the music stream volume: onCreate sets its range to the stream's maximum and its
	 * start to the current level.
	 */
	private SeekBar volumeBar;
	private TrendRadioListView tweetList = null;
	private TrendAdapter tweetAdapter = null;
	/**
	 * Added to the current trend index when scrolling; with 0, the list row equals the trend
	 * index.
	 */
	private final int initialIndex = 0;
	VmsPanel vmsScreen = null;
	private TextView hintView = null;
	private Handler handler = new Handler();
	private LiveBroadcastReceiver trendReceiver = null;
	TaskHandle shareTask = null;

	View reportDialog = null;
	EditText trafficText = null;
	private TextView reportTitle = null;

	/**
	 * Report type chosen in the dialog; before any click these hold the same values the
	 * report_other button sets (10 and 58).
	 */
	int category = 10;
	int reportCode = 58;

	/**
	 * Highlights and scrolls to the trend manager's current trend. An index of -1 (no current
	 * trend) scrolls to row 0, and that -1 is still passed to the adapter as the highlight. The
	 * row is placed a quarter of the list height below the top: with a list 800 px tall and index
	 * 3, row 3 lands 200 px down.
	 */
	private void refreshList()
	{
		int selectedIndex = LKApplication.trendManager.getCurrentIndex();
		int position = selectedIndex == -1 ? 0 : selectedIndex + this.initialIndex;
		this.tweetAdapter.setHighlightedPosition(selectedIndex);
		this.tweetAdapter.notifyDataSetChanged();
		this.tweetList.setSelectionFromTop(position, this.tweetList.getHeight() / 4);
	}

	/**
	 * Called by the trend manager once onCreate has registered this page. The list timer is
	 * restarted only while the VMS panel is not visible. The panel then gets the current trend,
	 * and the hint view is hidden because data has arrived.
	 */
	@Override
	public final void onDataChanged()
	{
		if (this.vmsScreen.getVisibility() != View.VISIBLE)
		{
			this.tweetList.startTimer();
		}
		refreshList();

		TrendBase trend = LKApplication.trendManager.getCurrentTrend();
		this.vmsScreen.setTrend(trend);
		this.hintView.setVisibility(View.GONE);
	}

	/**
	 * Shows the success toast only when there is a reply and its parsed status is 1; a null reply
	 * or any other status returns without a message.
	 */
	@Override
	public final void onTaskFinished(TaskHandle handle, TaskResult result, HttpReply response)
	{
		if ((response == null) || (CommonResponse.parse(response).statusValue != 1))
			return;
		Toast.makeText(this, "上报成功!感谢您的参与:)", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Hides the VMS panel when the data is cleared, except while the panel is showing an image.
	 */
	@Override
	public final void onDataCleared()
	{
		if (this.vmsScreen.isImageShown())
			return;
		this.vmsScreen.setVisible(false);
	}

	/**
	 * Opens the VMS panel only when the trend manager has a current trend, that is, an index of 0
	 * or more.
	 */
	@Override
	public final void onTimeout()
	{
		if (LKApplication.trendManager.getCurrentIndex() < 0)
			return;
		this.vmsScreen.setVisible(true);
	}

	/**
	 * Restarts the list timer and re-syncs the highlight and scroll position, the same steps
	 * onDataChanged takes while the panel is hidden.
	 */
	@Override
	public final void hide()
	{
		this.tweetList.startTimer();
		refreshList();
	}

	/**
	 * Serves both the three report-type buttons and the nine option containers. Every click first
	 * hides all nine focus markers, so at most one is shown afterwards.
	 */
	@Override
	public void onClick(View v)
	{
		findViewById(R.id.small_jam_focus).setVisibility(View.GONE);
		findViewById(R.id.middle_jam_focus).setVisibility(View.GONE);
		findViewById(R.id.large_jam_focus).setVisibility(View.GONE);

		findViewById(R.id.small_accident_focus).setVisibility(View.GONE);
		findViewById(R.id.large_accident_focus).setVisibility(View.GONE);

		findViewById(R.id.other_construct_focus).setVisibility(View.GONE);
		findViewById(R.id.other_danger_focus).setVisibility(View.GONE);
		findViewById(R.id.other_drunk_focus).setVisibility(View.GONE);
		findViewById(R.id.other_tempcontrol_focus).setVisibility(View.GONE);

		// Type buttons switch the visible option group and set both category and reportCode;
		// option containers change only category. For example, report_jam followed by
		// middle_jam_container leaves category 11 and reportCode 56.
		switch (v.getId())
		{
		case R.id.report_jam:
			this.reportTitle.setText(getResources().getString(R.string.traffic_jam));
			findViewById(R.id.jam_container).setVisibility(View.VISIBLE);
			findViewById(R.id.accident_container).setVisibility(View.GONE);
			findViewById(R.id.other_container).setVisibility(View.GONE);

			this.category = 1;
			this.reportCode = 56;
			break;
		case R.id.report_accident:
			this.reportTitle.setText(getResources().getString(R.string.traffic_accident));
			findViewById(R.id.accident_container).setVisibility(View.VISIBLE);
			findViewById(R.id.jam_container).setVisibility(View.GONE);
			findViewById(R.id.other_container).setVisibility(View.GONE);
			this.category = 2;
			this.reportCode = 57;
			break;
		case R.id.report_other:
			this.reportTitle.setText(getResources().getString(R.string.traffic_other));
			findViewById(R.id.other_container).setVisibility(View.VISIBLE);
			findViewById(R.id.jam_container).setVisibility(View.GONE);
			findViewById(R.id.accident_container).setVisibility(View.GONE);
			this.category = 10;
			this.reportCode = 58;
			break;
		case R.id.small_jam_container:
			findViewById(R.id.small_jam_focus).setVisibility(View.VISIBLE);
			this.category = 1;
			break;
		case R.id.middle_jam_container:
			findViewById(R.id.middle_jam_focus).setVisibility(View.VISIBLE);
			this.category = 11;
			break;
		case R.id.large_jam_container:
			findViewById(R.id.large_jam_focus).setVisibility(View.VISIBLE);
			this.category = 12;
			break;
		case R.id.small_accident_container:
			findViewById(R.id.small_accident_focus).setVisibility(View.VISIBLE);
			this.category = 2;
			break;
		case R.id.large_accident_container:
			findViewById(R.id.large_accident_focus).setVisibility(View.VISIBLE);
			this.category = 20;
			break;
		case R.id.other_construct_container:
			findViewById(R.id.other_construct_focus).setVisibility(View.VISIBLE);
			this.category = 4;
			break;
		case R.id.other_danger_container:
			findViewById(R.id.other_danger_focus).setVisibility(View.VISIBLE);
			this.category = 5;
			break;
		case R.id.other_drunk_container:
			findViewById(R.id.other_drunk_focus).setVisibility(View.VISIBLE);
			this.category = 6;
			break;
		case R.id.other_tempcontrol_container:
			findViewById(R.id.other_tempcontrol_focus).setVisibility(View.VISIBLE);
			this.category = 3;
			break;
		default:
			break;
		}

		// The dialog is reset only when it opens: the text is emptied and both share toggles are
		// deselected. Clicks while it is already open keep the typed text and the toggle states.
		if (this.reportDialog.getVisibility() != View.VISIBLE)
		{
			this.trafficText.setText(null);
			this.reportDialog.setVisibility(View.VISIBLE);
			findViewById(R.id.same_to_sina).setSelected(false);
			findViewById(R.id.same_to_tencent).setSelected(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_live);
		initHeaderViews();
		setHeaderTitle("路况直播");
		setLeftBackground();

		// The bar uses the music stream's own steps, so onKeyDown can move it by one unit per key
		// press.
		this.volumeBar = ((SeekBar) findViewById(R.id.play_volume_bar));
		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		this.volumeBar.setMax(max);
		int curVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		this.volumeBar.setProgress(curVolume);
		this.volumeBar.setOnSeekBarChangeListener(new LiveVolumeListener(this));

		this.tweetAdapter = new TrendAdapter(this);

		this.hintView = ((TextView) findViewById(R.id.hintView));
		this.tweetList = ((TrendRadioListView) findViewById(R.id.tweet_list));
		this.tweetList.setAdapter(this.tweetAdapter);
		this.tweetList.setSelected(true);
		this.tweetList.setRefreshListener(this);

		// The panel wraps the vms_screen view, with this page as its listener.
		this.vmsScreen = new VmsPanel(this, findViewById(R.id.vms_screen));
		this.vmsScreen.setListener(this);

		this.reportDialog = findViewById(R.id.report_dialog);
		this.reportTitle = ((TextView) findViewById(R.id.report_title));
		this.trafficText = ((EditText) findViewById(R.id.report_traffic_text));
		((Button) findViewById(R.id.btn_send)).setOnClickListener(new LiveShareClickListener(this));
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(new LiveCloseClickListener(this));

		findViewById(R.id.report_jam).setOnClickListener(this);
		findViewById(R.id.report_accident).setOnClickListener(this);
		findViewById(R.id.report_other).setOnClickListener(this);

		findViewById(R.id.small_jam_container).setOnClickListener(this);
		findViewById(R.id.middle_jam_container).setOnClickListener(this);
		findViewById(R.id.large_jam_container).setOnClickListener(this);

		findViewById(R.id.small_accident_container).setOnClickListener(this);
		findViewById(R.id.large_accident_container).setOnClickListener(this);

		findViewById(R.id.other_construct_container).setOnClickListener(this);
		findViewById(R.id.other_danger_container).setOnClickListener(this);
		findViewById(R.id.other_drunk_container).setOnClickListener(this);
		findViewById(R.id.other_tempcontrol_container).setOnClickListener(this);

		findViewById(R.id.same_to_sina).setOnClickListener(new LiveSinaClickListener(this));
		findViewById(R.id.same_to_tencent).setOnClickListener(new LiveTencentClickListener(this));

		// From here on, onDataChanged refreshes this page whenever the trend manager reports a
		// change.
		LKApplication.trendManager.setListener((DataChangeListener) this);
		// The adapter gets the manager's trend list, and the hint stays visible only when that
		// list is empty.
		this.tweetAdapter.setTrends(LKApplication.trendManager.getTrendList());

		if (LKApplication.trendManager.getTrendList().size() > 0)
		{
			this.hintView.setVisibility(View.GONE);
		}

		// Initial sync of highlight and scroll, made before any change callback arrives.
		refreshList();
		LKApplication.sendUmengCode(45);
	}

	/**
	 * Volume keys are always consumed, even at 0 or at the maximum, and here they only move the
	 * seek bar by one step; this method does not set the stream volume itself. Back closes the
	 * report dialog first, then the VMS panel, and falls through to the base handling only when
	 * neither is visible.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retValue = false;

		if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode)
		{
			retValue = true;

			AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			int curVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (curVolume > 0)
			{
				curVolume--;
				this.volumeBar.setProgress(curVolume);
			}
		}
		else if (KeyEvent.KEYCODE_VOLUME_UP == keyCode)
		{
			retValue = true;

			AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int curVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (curVolume < max)
			{
				curVolume++;
				this.volumeBar.setProgress(curVolume);
			}
		}
		else if ((KeyEvent.KEYCODE_BACK == keyCode) && (findViewById(R.id.report_dialog).getVisibility() == View.VISIBLE))
		{
			retValue = true;

			findViewById(R.id.report_dialog).setVisibility(View.GONE);
		}
		else if ((KeyEvent.KEYCODE_BACK == keyCode) && (this.vmsScreen.getVisibility() == View.VISIBLE))
		{
			retValue = true;

			this.vmsScreen.setVisible(false);
		}
		else
		{
			retValue = super.onKeyDown(keyCode, event);
		}

		return retValue;
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);

		// The delivered intent is replaced, so later getIntent calls return an intent for
		// LauncherActivity.
		intent = new Intent(this, LauncherActivity.class);
		setIntent(intent);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The trend manager outlives this page, so it lets go of it here.
		LKApplication.trendManager.setListener(null);
	}

	@Override
	protected void onPause()
	{
		// The receiver exists only between onResume and onPause; nulling it makes onResume build a
		// new one and prevents a second unregister.
		super.onPause();

		if (this.trendReceiver != null)
		{
			unregisterReceiver(this.trendReceiver);
			this.trendReceiver = null;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if (this.trendReceiver == null)
		{
			this.trendReceiver = new LiveBroadcastReceiver(this);
		}

		// Listens for the two VmsDrawer actions while the page is in the foreground.
		IntentFilter filter = new IntentFilter();
		filter.addAction(VmsDrawer.refreshVmsAction);
		filter.addAction(VmsDrawer.noVmsAction);

		registerReceiver(this.trendReceiver, filter);
	}
}
