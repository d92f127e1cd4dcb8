package com.solvezo.activity;

import android.app.Activity;

/**
 * Pairs a browser activity with an Activity.
 */
public final class BrowserContext {

    public BrowserContext(BaseBrowserActivity browser, Activity activity) {
        this.browser = browser;
        this.activity = activity;
    }

    private BaseBrowserActivity browser;
    @SuppressWarnings("unused")
	private Activity activity;
}
