/*
 * Stand-in for the ad/offer-wall SDK's ApkDownloadTask (com.zenbenor.AdPublisher): the download
 * of an offer's apk. The offers come from the ad server, which can't be reached, so there is
 * nothing to download: the task fails as the SDK shows a failed download.
 */
package com.zenbenor.AdPublisher;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

final class ApkDownloadTask extends AsyncTask {
    private Context context;
    private String appUrl;

    ApkDownloadTask(Context context, String appUrl, String jobName, String adAppId, String appName,
            String appFileName, String appInstallVerifier, String activityVerifier, String intervalTime,
            String installRequestId, String requestId, String serviceUrl, String servicePort) {
        this.context = context;
        this.appUrl = appUrl;
    }

    /** Size of the apk as the server reports it; unknown (-1) without the server. */
    long getFileSize() {
        return -1;
    }

    protected final Object doInBackground(Object... params) {
        Logger.logError("DTN.AdPublisher", "download failed: " + appUrl);
        return Boolean.FALSE;
    }

    protected final void onPostExecute(Object result) {
        Toast.makeText(context, "下载失败，请重试。", Toast.LENGTH_SHORT).show();
    }
}
