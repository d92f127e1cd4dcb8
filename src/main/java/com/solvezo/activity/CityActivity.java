/*
 * Lets the user choose a city from the supported list. On create it asks the server for the
 * supported cities and passes the last known location when there is one. onTaskFinished stores the
 * returned list in CityStore and reloads it; with no network or no usable answer, the list already
 * in CityStore is shown. cityCodes maps names to codes, cityNames keeps the row order the adapter
 * draws, and loadCities checks the row of the current city.
 */
package com.solvezo.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.common.AppGlobals;
import com.solvezo.common.NetworkUtil;
import com.solvezo.database.CityStore;
import com.solvezo.function.CommonResponse;
import com.solvezo.http.HttpReply;
import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.location.Latlng;
import com.solvezo.location.LocationRecord;
import com.solvezo.location.LocationService;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;
import com.solvezo.task.TaskValues;
import com.solvezo.ui.base.HeaderBarActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityActivity extends HeaderBarActivity {
    public static int MODE_DEFAULT;
    public static int MODE_SELECT;
    private CityListAdapter cityAdapter;
    ListView cityListView;
    /**
     * Maps city name to code in insertion order; a repeated name keeps only its last code.
     */
    LinkedHashMap<String, String> cityCodes;
    /**
     * Row order for the list; unlike cityCodes, a repeated name appears once for each row in which
     * it was read.
     */
    ArrayList<String> cityNames;
    private View progressView;

    static {
        MODE_DEFAULT = 0;
        MODE_SELECT = 1;
    }

    public CityActivity() {
        super();
        this.cityCodes = new LinkedHashMap();
        this.cityNames = new ArrayList();
        this.progressView = null;
        this.cityListView = null;
        this.cityAdapter = null;
    }

    private void loadCities() {
        // Both collections are emptied first, so a reload replaces the list rather than appending
        // to it.
        this.cityCodes.clear();
        this.cityNames.clear();
        Cursor cursor = CityStore.queryCities();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String cityCode = cursor.getString(cursor.getColumnIndex("cityCode"));
                    String cityName = cursor.getString(cursor.getColumnIndex("cityName"));
                    this.cityCodes.put(cityName, cityCode);
                    this.cityNames.add(cityName);
                } while (cursor.moveToNext());
            }
            // The toast appears when the cursor had no rows.
            if (this.cityCodes.size() == 0) {
                Toast.makeText(this, "未得到城市支持列表", Toast.LENGTH_SHORT).show();
            }
            // currentCityCode is compared with the stored codes, not with the names.
            if (LKApplication.currentCityCode != null) {
                Iterator iterator = this.cityCodes.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (LKApplication.currentCityCode.equals(entry.getValue())) {
                        // Check the list row of the first city whose code matches the current one
                        String cityName = (String) entry.getKey();
                        for (int i = 0; i < this.cityNames.size(); i++) {
                            if (cityName.equals(this.cityNames.get(i))) {
                                cityListView.setItemChecked(i, true);
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            // The adapter redraws once, after all rows and the checked item are set.
            this.cityAdapter.notifyDataSetChanged();
            cursor.close();
        }
    }

    @Override
    public final void onTaskStarted(TaskHandle taskHandle) {
        super.onTaskStarted(taskHandle);
        // The progress view stays visible while the city request runs; onTaskFinished hides it.
        this.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTaskFinished(TaskHandle taskHandle, TaskResult taskResult, HttpReply httpResponse) {
        String citycode = null;
        if (httpResponse != null) {
            try {
                CommonResponse response = CommonResponse.parse(httpResponse);
                // Only a parsed reply with statusValue 1 is used; any other reply falls through to
                // the stored list below.
                if (response != null && response.statusValue == 1) {
                    JSONObject resultJson = response.getResultJson();
                    String districtName;
                    // The GPS-located city is kept as pending in LKApplication and is not made
                    // current here.
                    if (resultJson.has("GPSCity")) {
                        JSONObject gpsCityJson = resultJson.getJSONObject("GPSCity");
                        if ((gpsCityJson.has("DistrictCode"))) {
                            LKApplication.pendingCityCode = gpsCityJson.getString("DistrictCode");
                        }
                        if ((gpsCityJson.has("DistrictName"))) {
                            LKApplication.pendingCityName = gpsCityJson.getString("DistrictName");
                        }

                    }
                    if (resultJson.has("SupportCityList")) {
                        JSONArray supportCityArray = resultJson.getJSONArray("SupportCityList");
                        if (supportCityArray != null) {
                            // The name-to-code map is rebuilt from the reply; for example, an item
                            // with DistrictName X and DistrictCode 7 becomes the entry X to 7.
                            cityCodes.clear();
                            districtName = null;
                            for (int i = 0; i < supportCityArray.length(); i++) {
                                JSONObject cityItem = supportCityArray.getJSONObject(i);
                                if ((cityItem.has("DistrictCode"))) {
                                    citycode = cityItem.getString("DistrictCode");
                                }
                                if ((cityItem.has("DistrictName"))) {
                                    districtName = cityItem.getString("DistrictName");
                                }

                                this.cityCodes.put(districtName, citycode);
                            }

                            // The store is replaced with the new list and then read back through
                            // loadCities, so cityNames and the checked row come from the stored
                            // copy.
                            CityStore.clearCities();
                            CityStore.insertCities(this.cityCodes);
                            loadCities();
                        }
                    }
                }
            } catch (JSONException e) {
                // On malformed JSON, any fields already set stay set, and the stored list is used
                // below.
                e.printStackTrace();
            }
        }
        // Without a usable answer the stored cities are shown, as when offline.
        if (this.cityNames.isEmpty()) {
            loadCities();
        }
        // Hidden in every case, including a null reply.
        progressView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_city);
        initHeaderViews();
        setTitleResource(R.string.tbltitle_city);
        setLeftClickListener(new CityConfirmClickListener(this));
        progressView = findViewById(R.id.item_progress_large);
        cityListView = (ListView) findViewById(R.id.citylistView);
        // The value 1 is single choice mode, so setItemChecked in loadCities leaves one row
        // checked.
        cityListView.setChoiceMode(1);
        cityAdapter = new CityListAdapter(this, this);
        cityListView.setAdapter(cityAdapter);
        if (NetworkUtil.isNetworkAvailable()) {
            // A request that is already running is not started again.
            if (currentTask == null || currentTask.getStatus() != AsyncTask.Status.RUNNING) {
                Latlng location = null;
                // The location is optional; with no recorded position, null is sent.
                LocationRecord locationRecord = LocationService.getInstance(AppGlobals.getContext()).getPosition();
                if (locationRecord != null) {
                    location = locationRecord.toLatlng();
                }
                this.currentTask = TrafficRadioApi.getInstance().supportCityListRequest(location);
                this.currentTask.setCallback(this);
                this.currentTask.execute(new TaskValues[0]);
            }
        } else {
            Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
            // Offline, the cities stored by an earlier successful request are shown.
            loadCities();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is swallowed until a city has been chosen, as long as there are cities to
        // choose from. An empty list still lets the user leave.
        if (keyCode == KeyEvent.KEYCODE_BACK && LKApplication.currentCityCode == null && this.cityCodes.size() > 0) {
            Toast.makeText(this, "请选择一个城市", Toast.LENGTH_SHORT).show();
            // Returning true consumes the key, so the activity stays open.
            ret = true;
        } else ret = super.onKeyDown(keyCode, event);
        return ret;
    }
}
