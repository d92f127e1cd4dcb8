/*
 * Sends the initial handshake signed with the shared AppConnect fields, trying the primary
 * endpoint first and then the backup once. It reports only through the log and its Boolean result;
 * unlike the amount tasks, it calls no notifier.
 */
package com.zenbenor.AdPublisher;

import android.os.AsyncTask;

final class ConnectTask extends AsyncTask {

    private AppConnect connect;

    ConnectTask(AppConnect connect) {
        this.connect = connect;
    }

    /**
     * The query is copied into a local, so the shared urlParams is not modified.
     */
    protected final Object doInBackground(Object... params) {
        boolean result = false;
        String tempUrlParams = this.connect.urlParams;
        this.connect.timestamp = String.valueOf(System.currentTimeMillis());
        tempUrlParams += "timestamp=" + this.connect.timestamp + "&";
        // The hash input is appId, secretKey, timestamp, deviceId and userId joined in that order;
        // there is no amount term.
        tempUrlParams += "verifier="
                + AdUtils
                        .sha256Hex(this.connect.appId + this.connect.secretKey + this.connect.timestamp
                                + this.connect.deviceId + this.connect.userId)
                + "&";
        Logger.logDebug("DTN.AdPublisher", "appConnect url_params:" + tempUrlParams);
        String ret = HttpUtils.getResponse("http://ws1.adpublisher.example/AdPublisherConnect?", tempUrlParams);
        if (ret != null) {
            result = AppConnect.checkConnectResponse(ret);
        }
        if (!result) {
            ret = HttpUtils.getResponse("http://ws2.adpublisher.example/AdPublisherConnect?", tempUrlParams);
            if (ret != null) {
                result = AppConnect.checkConnectResponse(ret);
            }
        }
        if (!result) {
            Logger.logError("DTN.AdPublisher", "AdPublishConnect failed.AdPublishConnectTask result is:" + ret);
        }
        return Boolean.valueOf(result);
    }
}
