package com.solvezo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvezo.VmsDrawer;

final class ForwardVmsReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(VmsDrawer.refreshVmsAction))
            activity.surfaceView.drawOverlay();
    }

    private ForwardVmsActivity activity;

    ForwardVmsReceiver(ForwardVmsActivity activity) {
        // Delegates to the private constructor, which ignores its byte argument.
        this(activity, (byte) 0);
    }

    private ForwardVmsReceiver(ForwardVmsActivity activity, byte unused) {
        this.activity = activity;
    }
}
