/*
 * Stand-in for the ad/offer-wall SDK's AdsService (com.zenbenor.AdPublisher): the background
 * service that keeps the offer apps (adApps, by package name) and listens for their install
 * through the SDK's InstallReceiver, which starts them (LaunchAppTask).
 */
package com.zenbenor.AdPublisher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.HashMap;

public class AdsService extends Service {
    Context context;
    final HashMap<String, AppInfo> adApps = new HashMap<String, AppInfo>();
    private InstallReceiver installReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        installReceiver = new InstallReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(installReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(installReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
