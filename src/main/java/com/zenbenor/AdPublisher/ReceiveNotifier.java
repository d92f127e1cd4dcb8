/*
 * Callback invoked with an activity app's name, the amount received, the resulting amount and the
 * currency.
 */
package com.zenbenor.AdPublisher;

public abstract interface ReceiveNotifier
{
    public abstract void GetReceiveResponse(String activityAppName, float receivedAmount,
            float amount, String currencyName);
}
