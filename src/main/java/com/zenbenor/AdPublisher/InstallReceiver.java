/*
 * Listens for package broadcasts on behalf of AdsService. For a newly added package, it starts a
 * LaunchAppTask that opens the app when it is one of the service's advertised apps.
 */
package com.zenbenor.AdPublisher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class InstallReceiver extends BroadcastReceiver {
    private AdsService service;

    InstallReceiver(AdsService service) {
        this.service = service;
    }

    public final void onReceive(Context context, Intent intent) {
    	
        Logger.logDebug("DTN.AdPublisher",
                "AdsService installReceiver action:" + intent.getAction());
        
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            // data string has the form "package:<name>"
            String packageName = intent.getDataString().substring(8);
            new LaunchAppTask(this.service, packageName).execute();
        }
       
    }
}
