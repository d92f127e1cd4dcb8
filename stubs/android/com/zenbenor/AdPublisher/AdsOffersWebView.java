/*
 * Stand-in for the ad/offer-wall SDK's AdsOffersWebView (com.zenbenor.AdPublisher): the offer
 * wall screen. It loads the wall from the ad server (which can't be reached) in a WebView run by
 * the SDK's AdsOffersWebViewClient, with a loading view until the page is finished.
 */
package com.zenbenor.AdPublisher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AdsOffersWebView extends Activity {
    static final String OFFERS_URL = "http://ws1.adpublisher.example/ShowOffers?";

    Context context;
    WebView offersWebView;
    View loadingView;
    ApkDownloadTask downloadTask;
    int retryCount = 0;
    String jobName = "应用下载";
    String requestId = "";
    String serviceUrl = "http://ws1.adpublisher.example/";
    String servicePort = "80";
    private String urlParams;
    private FrameLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        urlParams = getIntent().getStringExtra("URL_PARAMS");
        root = new FrameLayout(this);
        loadingView = new ProgressBar(this);
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        resetWebView();
        loadOffers();
    }

    void resetWebView() {
        if (offersWebView != null)
            root.removeView(offersWebView);
        offersWebView = new WebView(this);
        offersWebView.getSettings().setJavaScriptEnabled(true);
        offersWebView.setWebViewClient(new AdsOffersWebViewClient(this));
        root.addView(offersWebView, 0);
    }

    void loadOffers() {
        loadingView.setVisibility(View.VISIBLE);
        offersWebView.loadUrl(OFFERS_URL + urlParams);
    }
}
