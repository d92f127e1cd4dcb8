/*
 * Sends a request to add currency, signed with the shared AppConnect fields. It tries the primary
 * endpoint, then tries the backup once if the first reply is missing or not accepted.
 * AppConnect.parseAddResponse parses the reply and sends the success callback. This task calls the
 * static addNotifier's failure callback only when neither endpoint yields true, so AddAmount must
 * set that notifier first.
 */
package com.zenbenor.AdPublisher;

import android.os.AsyncTask;

final class AddAmountTask extends AsyncTask {
    private AppConnect connect;

    AddAmountTask(AppConnect connect) {
        this.connect = connect;
    }

    protected final Object doInBackground(Object... params) {
        boolean result = false;
        String urlParams = this.connect.urlParams;
        // amountToAdd is the float rendered by string concatenation, so 5f is sent as
        // "amount=5.0&".
        urlParams += "&amount=" + this.connect.amountToAdd + "&";
        // The timestamp is stored back on the shared object so the verifier below hashes exactly
        // the value sent in the query.
        this.connect.timestamp = String.valueOf(System.currentTimeMillis());
        urlParams += "timestamp=" + this.connect.timestamp + "&";
        // The hash input is amount, appId, secretKey, timestamp, deviceId and userId joined in
        // that order; the receiver must use the same order.
        urlParams += "verifier="
                + AdUtils
                        .sha256Hex(this.connect.amountToAdd + this.connect.appId + this.connect.secretKey
                                + this.connect.timestamp + this.connect.deviceId + this.connect.userId)
                + "&";
        Logger.logDebug("DTN.AdPublisher", "add amount url_params:" + urlParams);

        String ret = HttpUtils.getResponse("http://ws1.adpublisher.example/AddAmount?", urlParams);

        if (ret != null) {
            result = AppConnect.parseAddResponse(ret);
        }

        if (!result) {
            ret = HttpUtils.getResponse("http://ws2.adpublisher.example/AddAmount?", urlParams);
            if (ret != null) {
                result = AppConnect.parseAddResponse(ret);
            }
        }

        Logger.logDebug("DTN.AdPublisher", "addAmount result:" + ret);
        if (!result) {
            AppConnect.addNotifier.GetAddResponseFailed("Failed to add.ConnectAddTask result:"
                    + ret);
        }
        return result;
    }
}
