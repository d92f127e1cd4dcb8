package com.solvezo.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solvezo.util.Logger;

final class BaseBrowserChromeClient extends WebChromeClient {

    @Override
    public final boolean onJsAlert(WebView webview, String url, String s, JsResult result) {
        Logger.debug(s);
        result.confirm();
        return super.onJsAlert(webview, url, s, result);
    }

    private BaseBrowserActivity activity;

    BaseBrowserChromeClient(BaseBrowserActivity basebrowseractivity) {
        activity = basebrowseractivity;
    }
}
