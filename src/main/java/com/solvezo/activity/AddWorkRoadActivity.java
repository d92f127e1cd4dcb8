/*
 * Lets the user pick roads to add to the current work channel, using an all-roads tab, a history
 * tab and a ruler for jumping by index. onCreate wires the views and tab listeners, then clicks
 * the all-roads tab so the page opens on it. The road list comes from a network request whose
 * result goes to taskCallback. Saving makes every cached channel store its alarm again, and a
 * receiver for the query-change broadcast is registered only while the activity is resumed.
 */
package com.solvezo.activity;

import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.common.NetworkUtil;
import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.model.Channel;
import com.solvezo.model.City;
import com.solvezo.model.CityManager;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskValues;
import com.solvezo.ui.RulerView;
import com.solvezo.ui.base.EditWorkRoadActivity;
import com.solvezo.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class AddWorkRoadActivity extends EditWorkRoadActivity {
    Button allRoadButton;
    com.solvezo.adapter.AddRoadAdapter roadAdapter;
    ArrayList roads;
    ListView listView;
    LinearLayout progressLayout;
    FrameLayout popupContainer;
    TextView indexText;
    Button historyButton;
    RulerView rulerView;
    City city;
    com.solvezo.adapter.HistoryTraceAdapter historyAdapter;
    Handler handler;
    HideViewRunnable hidePopupRunnable;
    TaskCallback taskCallback;
    private CityChangedReceiver receiver;

    public AddWorkRoadActivity() {
        super();
        this.hidePopupRunnable = new HideViewRunnable(this);
        receiver = null;
        // Handler binds to the Looper of the constructing thread, the main thread for an activity,
        // so runnables posted to it run on the UI thread.
        this.handler = new Handler();
        this.taskCallback = new AddWorkTrackCallback(this);
    }

    /** Starts loading the road list unless a request is already running. */
    static void requestRoadList(AddWorkRoadActivity activity) {
        // Offline, no task is started and a toast is shown instead; a call made while a request is
        // running starts nothing.
        if (NetworkUtil.isNetworkAvailable()) {
            if (activity.currentTask == null || activity.currentTask.getStatus() != AsyncTask.Status.RUNNING) {
                // The new task is kept in currentTask, which BaseActivity cancels in onDestroy.
                activity.currentTask = TrafficRadioApi.getInstance().commonSectionRequest(activity.taskCallback);
                activity.currentTask.execute(new TaskValues[0]);
            }
        } else {
            AppUtils.showToast(activity, "网络错误，请稍后再试...");
        }
    }

    @Override
    protected final void onSaved() {
        super.onSaved();
        // After the base save, each channel in LKApplication.cachedList stores its alarm with this
        // activity as context; an empty cache ends the loop at once.
        Iterator iterator = LKApplication.cachedList.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }

            ((Channel) iterator.next()).saveAlarm(this);
        } while (true);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Reads the current city from CityManager when the views are set up.
        city = CityManager.getInstance(this).getCity();
        progressLayout = (LinearLayout) findViewById(R.id.item_progress_large);
        ((ProgressBar) findViewById(R.id.progressbar)).setIndeterminateDrawable(getResources()
                .getDrawable(R.drawable.progressbarcolor));
        allRoadButton = (Button) findViewById(R.id.all_road_button);
        historyButton = (Button) findViewById(R.id.history_button);
        rulerView = (RulerView) findViewById(R.id.ruler_view);
        popupContainer = (FrameLayout) findViewById(R.id.popup_container);
        indexText = (TextView) findViewById(R.id.index_text);
        listView = (ListView) findViewById(R.id.listView);
        roadAdapter = new com.solvezo.adapter.AddRoadAdapter(this);
        roadAdapter.setModel(new com.solvezo.model.ItemIndex());
        historyAdapter = new com.solvezo.adapter.HistoryTraceAdapter(this);
        initHeaderViews();
        setHeaderTitle("添加道路");
        setRightBackground();
        setRightVisibility(View.VISIBLE);
        // The submit label shows the current channel's item count, for example 提交(3) for three
        // items; with no current channel it shows plain 提交.
        if (WorkActivity.currentChannel == null) {
            setRightText("提交");
        } else {
            setRightText("提交(" + WorkActivity.currentChannel.getItemCount() + ")");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls depend on it.
        setContentView(R.layout.page_add_road);
        initViews();
        setRightClickListener(saveClickListener);
        allRoadButton.setOnClickListener(new AddWorkTrackTabClickListener(this));
        historyButton.setOnClickListener(new AddWorkLocalTabClickListener(this));
        rulerView.setListener(new AddWorkIndexTouchListener(this));
        // Clicking the all-roads button runs its listener, so the page opens on that tab.
        allRoadButton.performClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here and clearing the field pairs each registration in onResume with
        // exactly one unregistration.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A receiver kept from earlier is reused; it is registered again on every resume for the
        // query-change action.
        if (receiver == null) {
            receiver = new CityChangedReceiver(this);
        }
        IntentFilter filter = new IntentFilter(QueryActivity.queryChangeAction);
        registerReceiver(receiver, filter);
    }
}
