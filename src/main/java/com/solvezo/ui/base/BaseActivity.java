/*
 * Base activity that applies the portrait preference, closes itself when the user is not logged
 * in, and offers two progress dialogs. Result code 2 acts as a logout signal. finishOnLogout sets
 * it on a non-root activity, and onActivityResult finishes the parent when a child started with
 * request code 0 returns it, so a logout unwinds the stack. The task field holds the request that
 * onDestroy and a cancel of dialog 0 both stop. The TaskCallback methods are final and empty, and
 * Umeng session tracking follows onResume and onPause.
 */
package com.solvezo.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is requested before the login check, so it applies even to an activity that
        // is about to finish.
        boolean forceScreenOrientationPortrait = LKApplication.preferences.getBoolean("force_screen_orientation_portrait", false);
        if (forceScreenOrientationPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        boolean isLoggedIn = LKApplication.radioManager.isLoggedIn();
        if (!isLoggedIn) {
            Log.d("BaseActivity", "Not logged in.");
            finishOnLogout();
            // Returning here skips the preference defaults, and prefs stays null on this path.
            return;
        }

        // With readAgain set to false, defaults from the preferences XML are written only if they
        // were never applied before.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        prefs = LKApplication.preferences;
    }

    @Override
    public final void onTaskStarted(final TaskHandle task) {
    }

    @Override
    public final void onTaskFinished(final TaskHandle task, final TaskResult result, final HttpReply response) {

    }

    @Override
    public final String getTaskName() {
        return null;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with RESULT_OK needs no action. Request 0 with result 2 means the child logged
        // out, so this activity finishes too and, if it is not root, passes 2 on to its own
        // parent.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Nothing
        } else if (requestCode == 0 && resultCode == 2) {
            Log.d("BaseActivity", "Result logout.");
            finishOnLogout();
        }
    }

    /**
     *
     * @see android.app.Activity#onCreateDialog(int)
     */
    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog = null;

        switch (id) {
            case 0:
                // Dialog 0 can be cancelled with back, which cancels task through
                // DialogCancelListener.
                ProgressDialog requestDlg = new ProgressDialog(this);
                requestDlg.setMessage(this.getString(R.string.request_please_wait));
                requestDlg.setIndeterminate(true);
                requestDlg.setCancelable(true);
                requestDlg.setOnCancelListener(new DialogCancelListener(this));
                dialog = requestDlg;
                break;

            case 1:
                ProgressDialog saveDlg = new ProgressDialog(this);
                saveDlg.setMessage(this.getString(R.string.request_please_wait));
                saveDlg.setIndeterminate(true);
                // Dialog 1 cannot be dismissed by the user, so the code that shows it must also
                // dismiss it.
                saveDlg.setCancelable(false);
                dialog = saveDlg;
                break;

            // Other ids yield null, and showDialog throws IllegalArgumentException for an id that
            // gets no dialog.
            default:
                break;
        }

        return dialog;
    }

    /**
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // task stays null unless a subclass assigned it.
        if (task != null) {
            task.cancel(true);
        }
    }


    /**
     *
     * @see android.app.Activity#onLowMemory()
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     *
     * @see android.app.Activity#onMenuItemSelected(int, android.view.MenuItem)
     */
    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     *
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     *
     * @see android.app.Activity#onOptionsMenuClosed(android.view.Menu)
     */
    @Override
    public void onOptionsMenuClosed(final Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng pairs this onPause with the onResume call below to measure each session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void finishOnLogout() {
        // A root activity has no caller to read a result, so only a non-root one sets code 2.
        if (!isTaskRoot()) {
            setResult(2);
        }
        finish();
    }

    /**
     * Request owned by the activity. Subclasses assign it, and onDestroy and the dialog 0 cancel
     * listener cancel it.
     */
    protected HttpRequestTask task;
}
