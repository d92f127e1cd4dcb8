/*
 * Opens a newly installed app in the background, but only when its package name is a key in the
 * service's adApps map.
 */
package com.zenbenor.AdPublisher;

import android.content.Intent;
import android.os.AsyncTask;

final class LaunchAppTask extends AsyncTask {

    private String packageName;
    private AdsService service;

    public LaunchAppTask(AdsService service, String packageName) {
        super();
        this.service = service;
        this.packageName = packageName;
    }

    private Boolean launchApp() {
        // An unknown package skips the try entirely and returns false.
        if (this.service.adApps.containsKey(this.packageName))
            try {
                Intent launch = this.service.context.getPackageManager()
                        .getLaunchIntentForPackage(this.packageName);
                // A package with no launch intent, or a refused start, ends in the catch, which
                // logs it and falls through to false.
                service.context.startActivity(launch);
                return true;
            } catch (Exception e) {
                Logger.logError("DTN.AdPublisher", "start app error:[packageName="
                        + packageName + "][message=[" + e.getMessage() + "]");
            }
        return false;
    }

    protected final Object doInBackground(Object[] params) {

        return launchApp();
    }
}
