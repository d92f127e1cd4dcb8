/*
 * Callback pair for a balance query: one for success with the currency and amount, one for
 * failure.
 */
package com.zenbenor.AdPublisher;

public abstract interface GetAmountNotifier
{

    public abstract void GetAmountResponse(String currencyName, float amount);

    public abstract void GetAmountResponseFailed(String failMsg);
}
