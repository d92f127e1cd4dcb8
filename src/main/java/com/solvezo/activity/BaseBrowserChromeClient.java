package com.solvezo.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solvezo.util.Logger;

final class BaseBrowserChromeClient extends WebChromeClient {

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.debug(message);
        result.confirm();
        return super.onJsAlert(view, url, message, result);
    }

    private BaseBrowserActivity activity;

    BaseBrowserChromeClient(BaseBrowserActivity activity) {
        this.activity = activity;
    }
}
