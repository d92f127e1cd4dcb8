/*
 * Callback pair for a spend request: one for success with the currency and points, one for
 * failure.
 */
package com.zenbenor.AdPublisher;

public abstract interface SpendNotifier
{

    public abstract void GetSpendResponse(String currencyName, float currentPoint);

    public abstract void GetSpendResponseFailed(String failMsg);
}
