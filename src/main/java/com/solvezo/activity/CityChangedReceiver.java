package com.solvezo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvezo.model.CityManager;

final class CityChangedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(QueryActivity.queryChangeAction)) {
            activity.city = CityManager.getInstance().getCity();
            if (activity.allRoadButton.isSelected())
                activity.allRoadButton.performClick();
        }
    }

    private AddWorkRoadActivity activity;

    CityChangedReceiver(AddWorkRoadActivity activity) {
        // Delegates to the private constructor, which ignores its byte argument.
        this(activity, (byte) 0);
    }

    private CityChangedReceiver(AddWorkRoadActivity activity, byte unused) {
        this.activity = activity;
    }
}
