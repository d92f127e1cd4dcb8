/*
 * Drives the main screen: it wires the map, weather text and buttons, listens for connectivity,
 * call-state and location updates, starts a device registration when no user id is stored, and
 * starts the trend and push services. Positions stored by onLocationChanged feed locateCity, which
 * sends a city-support request for the position or, with no position, falls back to a manual city
 * dialog. The package fields cityLoaded, needCityLoad and locationFailed carry state between
 * lifecycle methods and the static helpers, which take the activity as a parameter. While resumed,
 * a timer fires every two minutes, and onDestroy ends the whole process.
 */
package com.solvezo;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a.a.e;
import com.solvezo.aisioner.R;
import com.solvezo.function.FunctionTips;
import com.solvezo.common.AppGlobals;
import com.solvezo.common.NetworkUtil;
import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.location.Latlng;
import com.solvezo.location.LocationObserver;
import com.solvezo.location.LocationRecord;
import com.solvezo.location.LocationService;
import com.solvezo.model.draw.ZoomBackManager;
import com.solvezo.service.MsgPushService;
import com.solvezo.task.HttpRequestTask;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.ui.base.HeaderBarActivity;
import com.solvezo.ui.module.CityLkView;
import com.solvezo.util.ServiceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;

import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends HeaderBarActivity implements LocationObserver {

    HttpRequestTask weatherTask;
    HttpRequestTask locationTask;
    CityLkView mapView = null;
    TextView weatherView = null;
    LinearLayout progressLayout;
    TextView refreshTimeView=null;
    TextView limitNumView=null;
    ImageView shareImage = null;
    private ImageView locateImage = null;;
    /**
     * Created by startTimer and cleared by cancelTimer, so it is non-null only between those
     * calls.
     */
    private Timer refreshTimer = null;
    /**
     * Set only by setCityLoaded; once true, locateCity does nothing.
     */
    boolean cityLoaded = false;
    /**
     * Last position delivered to onLocationChanged; locateCity falls back to it when the location
     * service has no current position.
     */
    LocationRecord currentLocation = null;
    boolean autoLocate = true;
    /**
     * Set false by locateCity when no position was found and true when a city lookup starts; while
     * false, each location update posts a reload.
     */
    boolean locationFailed = true;


    String currentCity = null;

    private Button queryButton;
    private Button workButton;
    private Button moreButton;
    private ProgressBar progressBar;

    /**
     * Set by requestCityLoad and cleared once reloadCityIfChanged posts a load; while true, a
     * version change also shows the loading overlay and pauses the map.
     */
    boolean needCityLoad = false;

    /**
     * Created during activity construction on the main thread, so runnables posted to it run on
     * the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Registered in onResume and unregistered in onPause; it is nulled on pause so the next resume
     * builds a fresh receiver.
     */
    private UserPosChangeReceiver positionReceiver = null;

    /**
     * Keeps the last registration request so loginIfNeeded can avoid starting another while it
     * runs.
     */
    private TaskHandle cityTask;

    private View.OnClickListener headerClickListener = new LiveClickListener(this);

    private BroadcastReceiver connectivityReceiver = new NetworkReceiver(this);

    TaskCallback locationTaskListener = new RegisterWeiboCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_home);
        initHeaderViews();
        setRightVisibility(View.VISIBLE);
        setRightClickListener(headerClickListener);
        hideLeftButton();

        queryButton = (Button) findViewById(R.id.query_button);
        queryButton.setOnClickListener(new QueryClickListener(this));
        workButton = (Button) findViewById(R.id.work_button);
        workButton.setOnClickListener(new WorkClickListener(this));
        moreButton = (Button) findViewById(R.id.more_button);
        moreButton.setOnClickListener(new MoreClickListener(this));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Besides storing the width, setScreenWidth derives the scale factor, refreshes
        // currentCityCode from the city settings and starts speech and trend playback; the last
        // line of this method reads that refreshed city code.
        LKApplication.setScreenWidth(displayMetrics.widthPixels);

        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        wifiFilter.setPriority(1000);
        // Unregistered only in onDestroy, so connectivity changes are still received while the
        // activity is paused.
        registerReceiver(connectivityReceiver, wifiFilter);

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        telephonyManager.listen(new PhoneStateHandler(this), PhoneStateListener.LISTEN_CALL_STATE);

        // Removed again in onDestroy; until then updates arrive in onLocationChanged and
        // onAvailabilityChanged.
        LocationService.getInstance(getApplicationContext()).addObserver(this);

        String account = LKApplication.preferences.getString("account", "");
        String password = LKApplication.preferences.getString("password", "");
        String sinaAccessToken = LKApplication.preferences.getString("sinaAccessToken", "");

        // Credentials reach the radio API only when hasCredentials accepts the stored values;
        // missing keys read as empty strings.
        if(TrafficRadioApi.hasCredentials(account, password, sinaAccessToken)) {
            LKApplication.radioManager.storeCredentials(account, password, sinaAccessToken);
            LKApplication.userId =  LKApplication.preferences.getLong("userId", 0);
            // Read under the same "nichname" key that LKApplication.saveAccount writes, so both
            // spellings must match.
            LKApplication.nickname = LKApplication.preferences.getString("nichname", "");
        }

        com.a.a.c shareApi = com.a.a.c.a();
        if (!TextUtils.isEmpty(sinaAccessToken)) {
            com.a.a.b.a(new e());
            shareApi.a(new com.a.a.a(sinaAccessToken));
        }

        // Result is ignored here; with no stored user id this starts a background registration
        // whose result goes to locationTaskListener.
        loginIfNeeded();

        mapView = (CityLkView) findViewById(R.id.mapView);

        shareImage = (ImageView) findViewById(R.id.share_img);
        locateImage = (ImageView) findViewById(R.id.locate_img);
        refreshTimeView=(TextView)findViewById(R.id.refresh_time);
        limitNumView=(TextView)findViewById(R.id.limit_num);
        weatherView = (TextView) findViewById(R.id.city_weather);
        weatherView.setHintTextColor(Color.argb(0xff, 240, 159, 25));
        // The hint ("loading data" or "no network, tap here to set up") reflects isWifiAvailable
        // at creation only and is not updated here later.
        if (NetworkUtil.isWifiAvailable()) {
            weatherView.setHint("正在加载数据...");
        } else {
            weatherView.setHint("无网络，点击这里设置，加载数据!");
        }
        final View parent = (View) weatherView.getParent();
        // Posted to the parent so it runs after layout, when getHitRect returns the real position
        // instead of an empty rectangle.
        parent.post(new Runnable() {
            public void run() {
                Rect bounds = new Rect();
                weatherView.setEnabled(true);
                weatherView.getHitRect(bounds);

                // Widens the touch area in pixels: top to the parent's edge, 30 below, and from 30
                // left of the right edge to 100 past it; e.g. hit rect (200,10,300,50) becomes
                // (270,0,400,80). left is computed before right grows, otherwise it would start 70
                // px past the view.
                bounds.top=0;
                bounds.bottom += 30;
                bounds.left = bounds.right - 30;
                bounds.right += 100;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, weatherView);
                if (View.class.isInstance(parent)) {
                    parent.setTouchDelegate(touchDelegate);
                }
            }
        });

        weatherView.setOnClickListener(new NetworkSettingsListener(this));

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbarcolor));

        shareImage.setOnClickListener(new ShareClickListener(this));
        locateImage.setOnClickListener(new ToggleClickListener(this));

        // TrendService is stopped in onDestroy; the push service is started only when not already
        // running and is not stopped here.
        startService(new Intent(this, TrendService.class));

        boolean networkOn = ServiceUtils.isServiceRunning(HomeActivity.this, ServiceUtils.PUSH_SERVICE);
        if(!networkOn) {
            startService(new Intent(this, MsgPushService.class));
        }

        // The first reload is posted to the UI thread three seconds after creation.
        handler.postDelayed(new ReloadRunnable(this), 3000);
        com.umeng.a.c.d(this);
        com.umeng.fb.h.a(this, NotificationType.AlertDialog);
        com.umeng.b.d.a(this);
        com.umeng.a.c.a(this);

        // Chooses the GPS tip: code 0 with no location manager or no GPS provider, code 2 when GPS
        // is enabled, otherwise a dialog offering to open location settings or skip.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            FunctionTips.showGpsTip(HomeActivity.this, 0);
        } else if (locationManager.getProvider(LocationManager.GPS_PROVIDER) == null) {
            FunctionTips.showGpsTip(HomeActivity.this, 0);
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            FunctionTips.showGpsTip(HomeActivity.this, 2);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("GPS定位没有打开")
                    .setMessage("定位功能被关闭，为了更好的使用服务请打开GPS定位功能");
            builder.setPositiveButton("打开", new LocationSettingsListener(HomeActivity.this))
                    .setNeutralButton("跳过", new DismissListener(HomeActivity.this))
                    .create();

            builder.show();
        }

        // Runs after 25 seconds; the new Handler is bound to the main thread because onCreate runs
        // there.
        new Handler().postDelayed(new FetchUserRunnable(this), 25000);
        // Read after setScreenWidth has refreshed currentCityCode from the city settings.
        currentCity = LKApplication.currentCityCode;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);

        LocationService.getInstance(getApplicationContext()).removeObserver(this);

        stopService(new Intent(this, TrendService.class));
        // Ends the process with System.exit(0), so it must remain the last call here.
        LKApplication.releaseAndExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back is always consumed and never reaches super, so it does not finish the activity
        // directly; it reports code 3 and asks for confirmation, with FinishClickListener handling
        // OK and Cancel only closing the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LKApplication.sendUmengCode(3);
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage(getString(R.string.quit_lkfm_prompt))
                    .setTitle(getString(R.string.quit_lkfm))
                    .setPositiveButton(getString(R.string.ok),new FinishClickListener(this))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();

            result = true;
        }
        return result;
    }

    @Override
    public void onLocationChanged(LocationRecord location) {
        // Null updates are ignored and keep the previous currentLocation.
        if (location == null) {

        } else {
            // Tip code 3 is shown only for positions not flagged as network-based.
            if(!location.isNetwork()) {
                FunctionTips.showGpsTip(HomeActivity.this, 3);
            }
            currentLocation = location;
            // After a locate attempt found no position, every new position posts ReloadRunnable to
            // the UI thread; once a city lookup has started, updates are only stored.
            if(!locationFailed) {
                handler.post(new ReloadRunnable(this));
            }
        }
    }

    @Override
    public void onAvailabilityChanged(boolean isAvailable) {
        if (isAvailable) {
            FunctionTips.showGpsTip(HomeActivity.this, 2);
        } else {
            FunctionTips.showGpsTip(HomeActivity.this, 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Stops the refresh timer while the screen is hidden; onResume restarts it.
        cancelTimer();
        if(positionReceiver != null) {
            unregisterReceiver(positionReceiver);
            positionReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        startTimer();
        if(positionReceiver == null) {
            positionReceiver = new UserPosChangeReceiver(HomeActivity.this);
        }
        IntentFilter userPosFilter = new IntentFilter();
        userPosFilter.addAction("userPosChange");
        // Pairs with the unregister in onPause; TrendService sends "userPosChange" when the stored
        // user position changes.
        registerReceiver(positionReceiver, userPosFilter);
    }

    public final void startTimer() {
        // Cancelling first keeps at most one timer alive even if startTimer is called repeatedly.
        cancelTimer();
        refreshTimer = new Timer();
        TimerTask task = new RefreshTimerTask(this);
        // First run after 1 s, then every 120000 ms (two minutes); TimerTask runs on the Timer's
        // own background thread, not the UI thread.
        refreshTimer.schedule(task, 1000, 120000L);
    }

    final boolean loginIfNeeded() {
        if (!LKApplication.isLoggedIn()) {
            // A new registration starts only when none exists or the last one is not RUNNING, so
            // repeated calls during a request do not launch duplicates.
            if (cityTask == null || cityTask.getStatus() != AsyncTask.Status.RUNNING) {
                cityTask = LKApplication.radioManager.registerRequest(NetworkUtil.getDeviceId(), "111111", "");

                cityTask.setCallback(locationTaskListener);

                cityTask.execute();
            }

            // false means registration may still be in progress, not that it failed.
            return false;
        }

        return true;
    }



    private void cancelTimer() {
        if(refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    // Reloads the city data when any given value differs from the stored city settings.
    static void reloadCityIfChanged(HomeActivity activity, String mapVersion, String roadVersion,
            String tileVersion, String layerVersion) {
        // Arguments are matched against differently named stored versions: the first with the
        // query version, the second with the zoom version, the third with the VMS version and the
        // fourth with the zoom-back version.
        String oldMapVersion = AppGlobals.getSettings().getQueryVersion();
        String oldRoadVersion = AppGlobals.getSettings().getZoomVersion();
        String oldTileVersion = AppGlobals.getSettings().getVmsVersion();
        String oldLayerVersion = AppGlobals.getSettings().getZoomBackVersion();
        // A null argument never counts as a change; e.g. ("2", null, null, null) with stored query
        // version "1" sets changed, while all-null arguments leave it false and nothing happens.
        boolean changed = false;
        if (mapVersion != null && !mapVersion.equals(oldMapVersion)) {
            changed = true;
        }
        if (roadVersion != null && !roadVersion.equals(oldRoadVersion)) {
            changed = true;
        }
        if (tileVersion != null && !tileVersion.equals(oldTileVersion)) {
            changed = true;
        }
        if (layerVersion != null && !layerVersion.equals(oldLayerVersion)) {
            changed = true;
        }
        if (changed) {
            // Only a load requested through requestCityLoad shows the loading overlay, pauses the
            // map and clears ZoomBackManager; otherwise the data loads without that UI.
            if (activity.needCityLoad) {
                // The overlay is looked up once and cached in progressLayout for later calls.
                if (activity.progressLayout == null) {
                    activity.progressLayout = (LinearLayout) activity.findViewById(R.id.item_progress_large);
                }
                TextView loadingView = (TextView) activity.findViewById(R.id.textView_loading);
                if (loadingView != null) {
                    loadingView.setText("城市数据加载中...");
                }
                if (activity.progressLayout.getVisibility() != View.VISIBLE) {
                    activity.progressLayout.setVisibility(View.VISIBLE);
                }
                activity.mapView.setPaused(true);
                ZoomBackManager.getInstance().clear();
            }
            // The load is posted to the activity's handler rather than run inline, and
            // needCityLoad is reset in both cases.
            activity.handler.post(new LoadDataRunnable(activity));
            activity.needCityLoad = false;
        }
    }

    static void requestLogin(HomeActivity activity) {
        // Unlike loginIfNeeded, this does not check for a request already running; the result goes
        // to the same locationTaskListener.
        TaskHandle loginTask = LKApplication.radioManager.loginRequest(NetworkUtil.getDeviceId(), "111111", "");
        loginTask.setCallback(activity.locationTaskListener);
        loginTask.execute();
    }

    static void requestCityLoad(HomeActivity activity) {
        activity.needCityLoad = true;
    }

    static void locateCity(HomeActivity activity) {
        // Runs only until setCityLoaded marks the city loaded, and only when isWifiAvailable
        // reports true; autoLocate records that check.
        if (!activity.cityLoaded) {
            activity.autoLocate = NetworkUtil.isWifiAvailable();
            if (activity.autoLocate) {
                LocationRecord position = LocationService.getInstance(AppGlobals.getContext()).getPosition();
                // Prefers the service's current position and falls back to the last one delivered
                // to onLocationChanged.
                if (position == null && activity.currentLocation != null) {
                    position = activity.currentLocation;
                }
                // With no position, locationFailed is set false so later updates post reloads; the
                // manual city dialog appears only when no city code is known, and cancelling it
                // also opens the city screen.
                if (position == null) {
                    activity.locationFailed = false;
                    if (LKApplication.currentCityCode == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("温馨提示")
                                .setMessage("自动定位失败，请手工选择城市")
                                .setNegativeButton("选择", new CityClickListener(activity))
                                .setOnCancelListener(new CityCancelListener(activity));
                        builder.show();
                    }
                } else if (position != null && NetworkUtil.isWifiAvailable()) {
                    activity.locationFailed = true;
                    Latlng latlng = position.toLatlng();
                    // A lookup is skipped while the previous one is still RUNNING;
                    // DistrictQueryListener receives the answer.
                    if (activity.locationTask == null || activity.locationTask.getStatus() != AsyncTask.Status.RUNNING) {
                        activity.locationTask = LKApplication.radioManager.currentCitySupportRequest(latlng);
                        activity.locationTask.setCallback(new DistrictQueryListener(activity));
                        activity.locationTask.execute();
                    }
                }
            }
        }
    }

    static void showSwitchCityDialog(HomeActivity activity) {
        // Shown only when a pending city name is set; the name is appended to the prompt and
        // ConfirmListener handles the switch.
        if (LKApplication.pendingCityName != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("切换城市")
                    .setMessage("是否切换到当前城市：" + LKApplication.pendingCityName);
            builder.setPositiveButton("切换", new ConfirmListener(activity));
            builder.setNegativeButton("取消", null);
            AlertDialog dialog = builder.create();
            dialog.show();
            // getButton returns the button only once the dialog is shown, so this must follow
            // show(); the null check covers the other case.
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                button.setFocusableInTouchMode(true);
            }
        }
    }

    static void setCityLoaded(HomeActivity activity) {
        activity.cityLoaded = true;
    }

}
