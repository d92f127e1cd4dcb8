package com.solvezo.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // progressContainer must already be bound before any load starts, as WebActivity does in
        // onCreate before loadUrl.
        activity.progressContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        activity.progressContainer.setVisibility(View.VISIBLE);
    }

    private WebActivity activity;

    WebPageClient(WebActivity activity) {
        this.activity = activity;
    }
}
