/*
 * Stand-in for the ad/offer-wall SDK's AppConfig (com.zenbenor.AdPublisher), which the first
 * commit does not hold: the settings AppConnect.getInstance(AppConfig) reads.
 */
package com.zenbenor.AdPublisher;

import android.content.Context;

public class AppConfig
{
    private String appID = "";
    private String secretKey = "";
    private Context ctx;
    private String clientUserID = "";
    private ReceiveNotifier receiveNotifier;

    public void setAppID(String appID) { this.appID = appID; }
    public String getAppID() { return appID; }
    public void setSecretKey(String secretKey) { this.secretKey = secretKey; }
    public String getSecretKey() { return secretKey; }
    public void setCtx(Context ctx) { this.ctx = ctx; }
    public Context getCtx() { return ctx; }
    public String getClientUserID() { return clientUserID; }
    public ReceiveNotifier getReceiveNotifier() { return receiveNotifier; }
}
