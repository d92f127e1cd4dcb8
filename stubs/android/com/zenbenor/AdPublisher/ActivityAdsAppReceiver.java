/*
 * Stand-in for the ad/offer-wall SDK's ActivityAdsAppReceiver (com.zenbenor.AdPublisher): hands
 * the SDK's "coins received" broadcast for this app id on to the ReceiveNotifier.
 */
package com.zenbenor.AdPublisher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActivityAdsAppReceiver extends BroadcastReceiver {
    private String appId;
    private ReceiveNotifier notifier;

    ActivityAdsAppReceiver(String appId, ReceiveNotifier notifier) {
        this.appId = appId;
        this.notifier = notifier;
    }

    public final void onReceive(Context context, Intent intent) {
        if (appId.equals(intent.getStringExtra("app_id"))) {
            notifier.GetReceiveResponse(intent.getStringExtra("app_name"),
                    intent.getFloatExtra("received_amount", 0), intent.getFloatExtra("amount", 0),
                    intent.getStringExtra("currency_name"));
        }
    }
}
