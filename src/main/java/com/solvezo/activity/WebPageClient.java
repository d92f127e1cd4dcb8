package com.solvezo.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows WebActivity's progress view while a page loads and hides it when loading finishes.
 */
final class WebPageClient extends WebViewClient {

    @Override
    public final void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        activity.progressContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        super.onPageStarted(webview, url, bitmap);
        activity.progressContainer.setVisibility(View.VISIBLE);
    }

    private WebActivity activity;

    WebPageClient(WebActivity webactivity) {
        activity = webactivity;
    }
}
