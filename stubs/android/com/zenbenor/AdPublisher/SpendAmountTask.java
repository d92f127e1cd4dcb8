/*
 * Stand-in for the ad/offer-wall SDK's SpendAmountTask (com.zenbenor.AdPublisher), written like
 * the SDK's AddAmountTask: sends SpendAmount and hands the reply to AppConnect.parseSpendResponse.
 */
package com.zenbenor.AdPublisher;

import android.os.AsyncTask;

final class SpendAmountTask extends AsyncTask {
    private AppConnect connect;

    SpendAmountTask(AppConnect connect) {
        this.connect = connect;
    }

    protected final Object doInBackground(Object... params) {
        boolean result = false;
        String urlParams = this.connect.urlParams;
        urlParams += "amount=" + this.connect.amountToSpend + "&";
        this.connect.timestamp = String.valueOf(System.currentTimeMillis());
        urlParams += "timestamp=" + this.connect.timestamp + "&";
        urlParams += "verifier="
                + AdUtils.sha256Hex(this.connect.amountToSpend + this.connect.appId + this.connect.secretKey
                        + this.connect.timestamp + this.connect.deviceId + this.connect.userId)
                + "&";
        String ret = HttpUtils.getResponse("http://ws1.adpublisher.example/SpendAmount?", urlParams);
        if (ret != null) {
            result = AppConnect.parseSpendResponse(ret);
        }
        if (!result) {
            ret = HttpUtils.getResponse("http://ws2.adpublisher.example/SpendAmount?", urlParams);
            if (ret != null) {
                result = AppConnect.parseSpendResponse(ret);
            }
        }
        Logger.logDebug("DTN.AdPublisher", "spendAmount result:" + ret);
        if (!result) {
            AppConnect.spendNotifier.GetSpendResponseFailed("Failed to spend.SpendAmountTask result:" + ret);
        }
        return result;
    }
}
