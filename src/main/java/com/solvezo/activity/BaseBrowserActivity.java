/*
 * Hosts a full-screen WebView with JavaScript enabled, a JavaScript bridge named JsObject, and its
 * own view and chrome clients. loadPage picks either the given URL or a bundled error page,
 * depending on network state.
 */
package com.solvezo.activity;

import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solvezo.common.NetworkUtil;

public class BaseBrowserActivity extends BaseActivity {
    protected WebView webView;
    protected boolean loading;

    public BaseBrowserActivity() {
        super();
        this.loading = false;
    }

    /**
     * When there is no active network, or it is not available, the bundled asset error.html is
     * loaded instead of the url. webView is created in onCreate, so this must be called after it.
     */
    public final void loadPage(String url) {
        NetworkInfo networkInfo = NetworkUtil.getActiveNetworkInfo(this);
        if (networkInfo == null || !networkInfo.isAvailable()) {
            this.webView.loadUrl("file:///android_asset/error.html");
        } else {
            this.webView.loadUrl(url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView fills the content area on both axes.
        this.webView = new WebView(this);
        addContentView(this.webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.webView.setWebViewClient(new BrowserWebViewClient(this));
        WebSettings webSettings = this.webView.getSettings();
        // Passwords and form data are not saved, and zoom and wide viewport are turned off.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.addJavascriptInterface(new BrowserContext(this, this), "JsObject");
        this.webView.setWebChromeClient(new BaseBrowserChromeClient(this));
        this.webView.setVerticalScrollbarOverlay(true);
    }
}
