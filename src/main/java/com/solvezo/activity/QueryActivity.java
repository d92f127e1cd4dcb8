/*
 * Runs the query page. Three tab buttons share one list container, a search box and a ruler index
 * sit over the list, and a GeoPanel shows item details. requestNearbyItems asks TrafficRadioApi
 * for items around the current position; onTaskStarted and onTaskFinished then show and hide the
 * progress layout, store the parsed results in geoResults and re-run the third tab. Tapping an
 * item in nearby mode loads its vector data and opens the detail panel; in any other mode it asks
 * to add the item to the channel. A receiver for queryChangeAction exists from onResume to
 * onPause.
 */
package com.solvezo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvezo.LKApplication;
import com.solvezo.adapter.ItemListAdapter;
import com.solvezo.aisioner.R;
import com.solvezo.common.AppGlobals;
import com.solvezo.common.NetworkUtil;
import com.solvezo.function.CommonResponse;
import com.solvezo.http.HttpReply;
import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.location.GeoUtils;
import com.solvezo.location.Latlng;
import com.solvezo.location.LocationService;
import com.solvezo.location.LocationRecord;
import com.solvezo.model.Channel;
import com.solvezo.model.City;
import com.solvezo.model.CityManager;
import com.solvezo.model.GeoItem;
import com.solvezo.model.ItemIndex;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;
import com.solvezo.task.TaskValues;
import com.solvezo.ui.RulerView;
import com.solvezo.ui.TabGroup;
import com.solvezo.ui.base.HeaderBarActivity;
import com.solvezo.ui.module.GeoPanel;
import com.solvezo.util.AppUtils;

import java.util.ArrayList;

public class QueryActivity extends HeaderBarActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Modes for item clicks; mode starts as MODE_NEARBY.
	 */
	private static int MODE_NEARBY = 0;
	private static int MODE_SEARCH = 1;
	private int mode = MODE_NEARBY;
	Channel channel = null;
	GeoItem selectedItem = null;
	/**
	 * Set from currentLocation only after a successful nearby request; while it is null, the next
	 * request always goes out.
	 */
	LocationRecord lastLocation = null;
	LocationRecord currentLocation = null;

	public static String queryChangeAction = "queryDataChange";
	private static String activityTypeKey = "activityType";
	private static String channelKey = "channel";

	Handler handler = new Handler();
	QueryHideRunnable hidePopupRunnable = new QueryHideRunnable(this);
	Button aroundButton;
	Button businessButton;
	Button roadButton;
	Button cancelSearch;

	/**
	 * Indexed like TabGroup's selection: 0 road, 1 business, 2 around.
	 */
	Button[] tabButtons = new Button[3];
	private View[] tabContainers = new View[3];
	ItemListAdapter geoAdapter;
	TabGroup tabSwitcher;
	City city;
	TextView indexText;
	private TextView noItemText;
	View noItemContainer;
	EditText searchEdit;
	/**
	 * Raw list holding the last successful nearby result; it keeps its old value when a request
	 * fails.
	 */
	ArrayList geoResults;
	FrameLayout popupContainer;
	RulerView rulerView;
	GeoPanel geoDetailScreen = null;

	private QueryCityReceiver queryReceiver = null;

	private View.OnClickListener headerListener = new QueryCloseListener(this);
	ListView resultList;
	RelativeLayout searchContainer;
	private LinearLayout progressLayout;
	private ProgressBar progressBar;
	TextView myPosText;
	private TaskCallback taskListener = new QueryTrendCallback(this);

	// Requests the items around the current position, unless it is less than 500 m from the last requested one.
	static void requestNearbyItems(QueryActivity activity)
	{
		activity.currentLocation = LocationService.getInstance(activity.getApplicationContext()).getPosition();
		if (activity.currentLocation != null)
		{
			// The negated test lets any distance of 500 m or more through: 499.9 m is skipped, 500
			// m is requested.
			if ((activity.lastLocation == null) || !(GeoUtils.distanceBetween(activity.currentLocation.toLatlng(), activity.lastLocation.toLatlng()) < 500.0))
			{
				Latlng latlng = activity.currentLocation.toLatlng();
				// At most one request runs at a time; a position read while one is running is
				// dropped, and lastLocation does not move.
				if ((activity.currentTask == null) || (activity.currentTask.getStatus() != AsyncTask.Status.RUNNING))
				{
					// The activity passed in is the callback whose onTaskStarted and
					// onTaskFinished handle progress and results.
					activity.currentTask = TrafficRadioApi.getInstance().nearbyRequest(latlng, AppGlobals.getSettings().aroundRadius, activity);
					activity.currentTask.execute(new TaskValues[0]);
				}
			}
		}
		else
		{
			AppUtils.showToast(activity, "还没有获取位置，请稍后再试...");
		}
	}

	@Override
	public final void onTaskStarted(TaskHandle task)
	{
		super.onTaskStarted(task);
		this.progressLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onTaskFinished(TaskHandle task, TaskResult result, HttpReply httpResponse)
	{
		super.onTaskFinished(task, result, httpResponse);
		// The progress layout is hidden for every result, success or failure.
		this.progressLayout.setVisibility(View.INVISIBLE);

		if (result == TaskResult.OK)
			this.geoResults = CommonResponse.parseGeoItems(httpResponse);
		else
		{
			// On failure, geoResults keeps its earlier value and the failure text appears in the
			// position row.
			this.myPosText.setVisibility(View.VISIBLE);
			this.myPosText.setText(R.string.fail_to_read_position);
		}

		// Re-clicking the selected around tab (index 2) runs its listener again with the new
		// results; other tabs are left unchanged.
		if (this.tabSwitcher.getSelectedIndex() == 2)
		{
			this.tabButtons[this.tabSwitcher.getSelectedIndex()].performClick();
		}
		// lastLocation advances only on success, so a retry from the same spot goes out.
		if (result == TaskResult.OK)
			this.lastLocation = this.currentLocation;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_query);
		initHeaderViews();
		setTitleResource(R.string.tabtitle_query);
		setLeftClickListener(this.headerListener);

		LKApplication.sendUmengCode(46);

		setRightVisibility(View.GONE);
		this.roadButton = ((Button) findViewById(R.id.road_button));
		this.businessButton = ((Button) findViewById(R.id.business_button));
		this.aroundButton = ((Button) findViewById(R.id.around_button));
		// Road is marked selected at the start; the last line of onCreate clicks whichever tab
		// TabGroup reports as selected.
		this.roadButton.setSelected(true);
		this.roadButton.setOnClickListener(new QueryTabClickListener(this));
		this.businessButton.setOnClickListener(new QueryTabTwoClickListener(this));
		this.aroundButton.setOnClickListener(new TabClickListener(this));
		this.city = CityManager.getInstance(this).getCity();
		this.noItemContainer = findViewById(R.id.no_item_container);
		this.noItemText = ((TextView) findViewById(R.id.no_item));
		this.noItemText.setText(R.string.search_no_item);
		this.searchEdit = ((EditText) findViewById(R.id.search_edit));
		this.cancelSearch = ((Button) findViewById(R.id.cancel_search));
		this.searchContainer = ((RelativeLayout) findViewById(R.id.search_container));
		this.popupContainer = ((FrameLayout) findViewById(R.id.popup_container));
		this.indexText = ((TextView) findViewById(R.id.index_text));
		this.rulerView = ((RulerView) findViewById(R.id.ruler_view));
		this.geoAdapter = new ItemListAdapter(this);
		this.geoAdapter.setModel(new ItemIndex());
		this.myPosText = ((TextView) findViewById(R.id.my_pos));
		this.progressLayout = ((LinearLayout) findViewById(R.id.item_progress_large));
		this.progressBar = ((ProgressBar) findViewById(R.id.progressbar));
		Drawable drawable = getResources().getDrawable(R.drawable.progressbarcolor);
		this.progressBar.setIndeterminateDrawable(drawable);
		this.geoDetailScreen = new GeoPanel(this, findViewById(R.id.geo_detail_screen));

		this.searchEdit.setOnClickListener(new QueryShowSearchClickListener(this));
		this.cancelSearch.setOnClickListener(new QueryClearClickListener(this));
		this.searchEdit.addTextChangedListener(new QueryTextWatcher(this));
		this.resultList = ((ListView) findViewById(R.id.listView));
		this.resultList.setAdapter(this.geoAdapter);
		this.resultList.setOnItemClickListener(this);

		this.tabButtons[0] = this.roadButton;
		this.tabButtons[1] = this.businessButton;
		this.tabButtons[2] = this.aroundButton;
		// All three tabs share one list container, and all four filter slots share one listener,
		// so TabGroup shows the same container for every tab.
		RelativeLayout listContainer = (RelativeLayout) findViewById(R.id.item_listview_container);
		this.tabContainers[0] = listContainer;
		this.tabContainers[1] = listContainer;
		this.tabContainers[2] = listContainer;
		QueryFilterClickListener filterClickListener = new QueryFilterClickListener(this);
		View.OnClickListener[] onClickListeners = new View.OnClickListener[4];
		onClickListeners[0] = filterClickListener;
		onClickListeners[1] = filterClickListener;
		onClickListeners[2] = filterClickListener;
		onClickListeners[3] = filterClickListener;
		findViewById(R.id.item_listview).setPadding(0, 0, 0, 0);
		this.tabSwitcher = new TabGroup(this.tabButtons, (LinearLayout) findViewById(R.id.item_listview), this.tabContainers, onClickListeners);

		this.rulerView.setListener(new QueryIndexTouchListener(this));
		// One click on the selected tab runs its listener to fill the list at the start.
		this.tabButtons[this.tabSwitcher.getSelectedIndex()].performClick();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Without a network, a long toast appears and no item is selected.
		if (NetworkUtil.isNetworkAvailable())
		{
			// The cancel button is visible only while searching, so the keyboard is hidden before
			// the detail panel or dialog appears.
			if (this.cancelSearch.getVisibility() == View.VISIBLE)
			{
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
			}

			this.selectedItem = ((GeoItem) this.geoAdapter.getItem(position));
			LKApplication.sendUmengCode(26);
			// In nearby mode the vector data request reports to taskListener rather than to this
			// activity, and the detail panel opens at once without waiting for the request.
			if (this.mode == MODE_NEARBY)
			{
				this.currentTask = TrafficRadioApi.getInstance().geoVectorDataRequest(this.selectedItem.getId(), this.taskListener);
				this.currentTask.setGeoType(Integer.valueOf(this.selectedItem.getGeoType()));
				this.currentTask.execute(new TaskValues[0]);
				this.geoDetailScreen.showGeoItem(this.selectedItem);
			}
			else if ((this.channel != null) && (this.channel.containsItem(this.selectedItem)))
			{
				AppUtils.showToast(this, "已存在,请不要重复添加!");
			}
			else
			{
				// AddRoadConfirmListener handles the confirm button; the message is built from the
				// prompt string, the item name and the channel name.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle(getString(R.string.add_to_alert));
				alertDialog.setMessage(new StringBuilder(String.valueOf(getString(R.string.prompt_query))).append(" ").append(this.selectedItem.getName()).append(" 添加到").append(this.channel.getName()).append("?").toString());
				alertDialog.setNegativeButton(getString(R.string.cancel), null);
				alertDialog.setPositiveButton(getString(R.string.ok), new AddRoadConfirmListener(this));
				alertDialog.show();
			}
		}
		else
		{
			Toast.makeText(this, "网络错误，无法获取信息...", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event)
	{
		boolean retValue = false;

		// Back closes the detail panel first; the base handling runs only when the panel is not
		// visible.
		if ((keycode == KeyEvent.KEYCODE_BACK) && (this.geoDetailScreen.getVisibility() == View.VISIBLE))
		{
			retValue = true;

			this.geoDetailScreen.setVisibility(View.GONE);
		}
		else
		{
			retValue = super.onKeyDown(keycode, event);
		}

		return retValue;
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// The receiver exists only from onResume to onPause; nulling it makes onResume create a
		// new one.
		if (this.queryReceiver != null)
		{
			unregisterReceiver(this.queryReceiver);
			this.queryReceiver = null;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if (this.queryReceiver == null)
		{
			this.queryReceiver = new QueryCityReceiver(this);
		}

		IntentFilter filter = new IntentFilter(queryChangeAction);

		registerReceiver(this.queryReceiver, filter);
	}
}
