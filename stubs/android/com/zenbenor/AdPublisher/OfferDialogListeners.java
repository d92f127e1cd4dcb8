/*
 * Stand-ins for the ad/offer-wall SDK's dialog button listeners (com.zenbenor.AdPublisher) that
 * AdsOffersWebViewClient hands to its dialogs: open, uninstall or install an offer app, download it
 * again, retry the wall or leave it.
 */
package com.zenbenor.AdPublisher;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class OpenClickListener implements DialogInterface.OnClickListener {
    private AdsOffersWebViewClient client;
    private String packageName;

    OpenClickListener(AdsOffersWebViewClient client, String packageName) {
        this.client = client;
        this.packageName = packageName;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent launch = client.webView.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null)
            client.webView.startActivity(launch);
    }
}

final class UninstallClickListener implements DialogInterface.OnClickListener {
    private AdsOffersWebViewClient client;
    private String packageName;

    UninstallClickListener(AdsOffersWebViewClient client, String packageName) {
        this.client = client;
        this.packageName = packageName;
    }

    public void onClick(DialogInterface dialog, int which) {
        client.webView.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }
}

final class InstallClickListener implements DialogInterface.OnClickListener {
    private AdsOffersWebViewClient client;
    private String fileName;

    InstallClickListener(AdsOffersWebViewClient client, String fileName) {
        this.client = client;
        this.fileName = fileName;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
        client.webView.startActivity(install);
    }
}

final class RedownloadClickListener implements DialogInterface.OnClickListener {
    private AdsOffersWebViewClient client;

    RedownloadClickListener(AdsOffersWebViewClient client) {
        this.client = client;
    }

    public void onClick(DialogInterface dialog, int which) {
        client.webView.downloadTask.execute();
    }
}

final class RetryClickListener implements DialogInterface.OnClickListener {
    private AdsOffersWebViewClient client;

    RetryClickListener(AdsOffersWebViewClient client) {
        this.client = client;
    }

    public void onClick(DialogInterface dialog, int which) {
        client.webView.retryCount = 0;
        client.webView.resetWebView();
        client.webView.loadOffers();
    }
}

final class CancelClickListener implements DialogInterface.OnClickListener {
    private AdsOffersWebViewClient client;

    CancelClickListener(AdsOffersWebViewClient client) {
        this.client = client;
    }

    public void onClick(DialogInterface dialog, int which) {
        client.webView.finish();
    }
}
