/*
 * Common base for the API classes: each instance creates its own LKHttpClient, which subclasses
 * use to hold credentials.
 */
package com.solvezo.lkRadio;

import com.solvezo.http.LKHttpClient;

class RadioBase {
	
	private boolean useSsl=RadioConfig.isUseSsl();
    protected LKHttpClient httpClient = null;
	
    public LKHttpClient getHttpClient() {
        return httpClient;
    }

	RadioBase() {
        this.httpClient = new LKHttpClient();
    }

}
