/*
 * Stand-in for the ad/offer-wall SDK's AddNotifier (com.zenbenor.AdPublisher): the callback of
 * AppConnect.AddAmount, shaped like the SDK's GetAmountNotifier and SpendNotifier.
 */
package com.zenbenor.AdPublisher;

public abstract interface AddNotifier
{
    public abstract void GetAddResponse(String currencyName, float amount);

    public abstract void GetAddResponseFailed(String failMsg);
}
