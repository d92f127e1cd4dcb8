/*
 * Requests the current balance with the same signing as the handshake, trying the primary endpoint
 * and then the backup. A success reaches getAmountNotifier through parseGetAmountResponse. The
 * failure callback runs here only after both attempts fail. GetAmount sets that static notifier
 * before starting this task.
 */
package com.zenbenor.AdPublisher;

import android.os.AsyncTask;

final class GetAmountTask extends AsyncTask {
    private AppConnect connect;

    GetAmountTask(AppConnect connect) {
        this.connect = connect;
    }

    protected final Object doInBackground(Object... params) {
        boolean result = false;
        String lurlParams = this.connect.urlParams;
        this.connect.timestamp = String.valueOf(System.currentTimeMillis());
        lurlParams = lurlParams + "timestamp=" + this.connect.timestamp + "&";
        lurlParams = lurlParams + "verifier=" + AdUtils.sha256Hex(this.connect.appId + this.connect.secretKey + this.connect.timestamp + this.connect.deviceId + this.connect.userId) + "&";
        Logger.logDebug("DTN.AdPublisher", "get amount url_params:" + lurlParams);
        String ret = HttpUtils.getResponse("http://ws1.adpublisher.example/GetAmount?", lurlParams);
        if (ret != null) {
            result = AppConnect.parseGetAmountResponse(ret);
        }

        if (!result) {
            ret = HttpUtils.getResponse("http://ws2.adpublisher.example/GetAmount?", lurlParams);
            if (ret != null) {
                result = AppConnect.parseGetAmountResponse(ret);
            }
        }

        Logger.logDebug("DTN.AdPublisher", "getAmount result:" + ret);
        // ret holds the last reply, so the failure message shows the backup endpoint's reply, or
        // null if it sent none.
        if (!result) {
            AppConnect.getAmountNotifier.GetAmountResponseFailed("Failed to retrieve Amount from server。ConnectGetAmountTask result:" + ret);
        }

        return Boolean.valueOf(result);
    }
}
