/*
 * Stand-in for the ad/offer-wall SDK's HttpUtils (com.zenbenor.AdPublisher) and for the ad
 * server behind it, which can't be reached. It answers the SDK's AdPublisherConnect, GetAmount,
 * SpendAmount and AddAmount requests in the XML the SDK parses, for an account that has earned
 * nothing: the balance starts at zero coins, and only a test's own call (setBalance, AddAmount)
 * sets another. Any other URL (offer installs, downloads) gets no answer (null).
 */
package com.zenbenor.AdPublisher;

import java.util.HashMap;
import java.util.Map;

public class HttpUtils
{
    static final String CURRENCY_NAME = "金币";

    private static float balance = 0;

    /** Tests only: the balance the ad service reports. */
    public static synchronized void setBalance(float amount)
    {
        balance = amount;
    }

    public static synchronized String getResponse(String url, String urlParams)
    {
        Logger.logDebug("DTN.AdPublisher", "request: " + url + urlParams);
        if (!url.contains(".adpublisher.example/"))
            return null;
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : urlParams.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String action = url.substring(url.lastIndexOf('/') + 1).replace("?", "");
        if (action.equals("AdPublisherConnect"))
            return "<Response><Success>true</Success></Response>";
        if (action.equals("GetAmount"))
            return amountResponse();
        float amount;
        try {
            amount = Float.parseFloat(params.get("amount"));
        } catch (Exception e) {
            return failure("参数错误");
        }
        if (action.equals("AddAmount")) {
            balance += amount;
            return amountResponse();
        }
        if (action.equals("SpendAmount")) {
            if (amount > balance)
                return failure("余额不足");
            balance -= amount;
            return amountResponse();
        }
        return null;
    }

    private static String amountResponse()
    {
        return "<Response><Success>true</Success><Amount>" + balance + "</Amount><CurrencyName>"
                + CURRENCY_NAME + "</CurrencyName></Response>";
    }

    private static String failure(String msg)
    {
        return "<Response><Success>false</Success><ErrorMsg>" + msg + "</ErrorMsg></Response>";
    }
}
