/*
 * Base activity that the other screens extend. It applies the portrait preference and the default
 * preferences, supplies empty task callbacks for subclasses to override, and holds a single
 * currentTask that is cancelled on destroy. It also builds two progress dialogs by id, passes a
 * logout result back through the activity stack, and reports pause and resume to MobclickAgent.
 */
package com.solvezo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.http.HttpReply;
import com.solvezo.task.HttpRequestTask;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity implements TaskCallback {
    /**
     * A single field, so at most one request per activity is tracked; a subclass replaces it when
     * it starts a new request.
     */
    protected HttpRequestTask currentTask;
    private SharedPreferences preferences;

    /**
     * Returns true here, so subclass overrides such as AboutActivity can stop early when this base
     * step reports failure.
     */
    protected boolean initialize(Bundle savedInstanceState) {
        if (LKApplication.preferences.getBoolean("force_screen_orientation_portrait", false)) {
            // The value 1 is the portrait orientation constant.
            setRequestedOrientation(1);
        }
        // With readAgain set to false, defaults from preferences.xml are written only the first
        // time.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        preferences = LKApplication.preferences;
        return true;
    }

    @Override
    public String getTaskName() {
        return null;
    }

    @Override
    public void onTaskStarted(TaskHandle taskHandle) {
    }

    @Override
    public void onTaskFinished(TaskHandle taskHandle, TaskResult taskResult, HttpReply httpResponse) {
    }

    protected void initViews() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 from a child started with request code 0 means logout. Each activity that is
        // not the task root finishes with result 2, so its parent repeats this step until the task
        // root finishes.
        if (requestCode == 0 && resultCode == 2) {
            Log.d("BaseActivity", "Result logout.");
            if (isTaskRoot()) {
                finish();
            } else {
                setResult(2);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(savedInstanceState);
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        ProgressDialog dialog;
        // Id 0 is a cancelable wait dialog whose cancel goes to BaseCancelListener, id 1 cannot be
        // cancelled, and any other id returns null.
        switch (id) {
            case 0:
                dialog = new ProgressDialog(this);
                dialog.setMessage(getString(R.string.request_please_wait));
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new BaseCancelListener(this));
                break;

            case 1:
                dialog = new ProgressDialog(this);
                dialog.setMessage(getString(R.string.request_please_wait));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentTask != null) {
            // Passing true to cancel also interrupts the thread of a request that is still
            // running.
            currentTask.cancel(true);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
