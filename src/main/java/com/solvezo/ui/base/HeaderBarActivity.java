/*
 * Adds a header bar with left and right buttons and a title, plus an optional full wake lock.
 * initHeaderViews runs from onStart, finds the views and attaches click handlers that read
 * leftClickListener and rightClickListener at click time, so these may be set before or after
 * onStart. When settings.screenLight is on, the lock is created in onCreate, acquired in onResume
 * and released in onPause.
 */
package com.solvezo.ui.base;

import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvezo.aisioner.R;
import com.solvezo.common.AppGlobals;
import com.solvezo.settings.AppSettings;

/**
 * Extends the BaseActivity in com.solvezo.activity, not the one in this package.
 */
public class HeaderBarActivity extends com.solvezo.activity.BaseActivity {
    protected Button leftButton;

    private TextView titleView;

    private Button rightButton;

    /**
     * Null means the default: the left button finishes the activity, and the right one only logs.
     */
    protected View.OnClickListener leftClickListener = null;
    protected View.OnClickListener rightClickListener = null;
    private View.OnClickListener pendingListener = null;
    private AppSettings settings;
    public PowerManager powerManager = null;
    public PowerManager.WakeLock wakeLock = null;


    /**
     * The setters below need initHeaderViews to have run, which happens in onStart, or the view
     * fields are null.
     */
    public final void setRightVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public final void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public final void setHeaderTitle(final String title) {
        this.titleView.setText(title);
    }

    public final void setTitleResource(final int titleId) {
        titleView.setText(titleId);
    }

    public final void setRightClickListener(final View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public final void setRightText(final String value) {
        rightButton.setText(value);
    }

    public final void initHeaderViews() {
        leftButton = (Button) findViewById(R.id.header_left_btn);
        // onStart runs again after each restart, so the lookups and fresh listeners are repeated
        // each time.
        leftButton.setOnClickListener(new HeaderLeftClickListener(this));

        rightButton = (Button) findViewById(R.id.header_right_btn);
        rightButton.setOnClickListener(new HeaderRightClickListener(this));

        titleView = (TextView)findViewById(R.id.header_title);
    }

    public final void hideLeftButton() {
        this.leftButton.setVisibility(View.GONE);
    }

    public final void setLeftBackground() {
        leftButton.setBackgroundResource(R.drawable.selector_map_btn);
    }

    public final void setRightBackground() {
        rightButton.setBackgroundResource(R.drawable.commit);
    }

    /**
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for onResume, which checks screenLight again.
        settings = AppGlobals.getSettings();

        if (settings.screenLight){
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // FULL_WAKE_LOCK keeps the screen on at full brightness while held; it is not acquired
            // until onResume.
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,"My Lock");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing a reference-counted lock that is not held throws, so the lock is released only
        // when held.
        if (wakeLock != null && wakeLock.isHeld()){
            wakeLock.release();
        }
    }

    /**
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (settings.screenLight){
            if (wakeLock != null ){
                // Each acquire here is matched by the single release in onPause, which keeps the
                // hold count at one.
                wakeLock.acquire();
            } else {
                // Covers screenLight being on while onCreate made no lock.
                powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,"My Lock");
                wakeLock.acquire();
            }
        }
    }

    /**
     *
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
        initHeaderViews();
    }
}
