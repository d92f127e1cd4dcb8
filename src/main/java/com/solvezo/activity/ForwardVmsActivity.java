/*
 * Shows a traffic message screen in a VmsSurfaceView under the header bar. While resumed, it
 * listens through ForwardVmsReceiver for the broadcast named by VmsDrawer.refreshVmsAction.
 */
package com.solvezo.activity;

import android.content.IntentFilter;
import android.os.Bundle;

import com.solvezo.VmsDrawer;
import com.solvezo.aisioner.R;
import com.solvezo.ui.base.HeaderBarActivity;
import com.solvezo.ui.module.VmsSurfaceView;

public class ForwardVmsActivity extends HeaderBarActivity {
    VmsSurfaceView surfaceView;
    private ForwardVmsReceiver receiver;

    public ForwardVmsActivity() {
        super();
        this.receiver = null;
        this.surfaceView = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forward_vms);
        this.initHeaderViews();
        this.setHeaderTitle("交通提示屏");
        this.setLeftBackground();
        this.surfaceView = (VmsSurfaceView) this
                .findViewById(R.id.surfview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here and clearing the field pairs with the registration in onResume.
        if (this.receiver != null) {
            this.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is created once and reused, but it is registered again on every resume.
        if (this.receiver == null) {
            this.receiver = new ForwardVmsReceiver(this);
        }
        IntentFilter filter = new IntentFilter(VmsDrawer.refreshVmsAction);
        this.registerReceiver(this.receiver, filter);
    }
}
