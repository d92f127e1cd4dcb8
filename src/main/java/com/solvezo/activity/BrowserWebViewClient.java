package com.solvezo.activity;

import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.solvezo.aisioner.R;
import com.solvezo.common.NetworkUtil;

final class BrowserWebViewClient extends WebViewClient {

    @Override
    public final void onPageFinished(WebView webview, String url) {
        // Clears history once, after the first page of a load finishes, so Back cannot return past
        // it. Resetting the loading flag keeps this to one time per load.
        if (activity.loading) {
            webview.clearHistory();
            activity.loading = false;
        }
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
    }

    @Override
    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        // Shows the network-error text followed by the WebView's description, then loads the
        // bundled error page. The toast duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, (new StringBuilder(String.valueOf(activity
                .getString(R.string.browser_network_error)))).append(description).toString(), 1).show();
      
        webview.loadUrl("file:///android_asset/error.html");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String s) {
        // Every link loads in this WebView, since the method always returns true. With no
        // available network the bundled error page loads instead.
        NetworkInfo networkinfo = NetworkUtil.getActiveNetworkInfo(activity);
        if (networkinfo != null && networkinfo.isAvailable()) 
        	view.loadUrl(s);
        else
             view.loadUrl("file:///android_asset/error.html");
        return true;
    }

    private BaseBrowserActivity activity;

    BrowserWebViewClient(BaseBrowserActivity basebrowseractivity) {
        activity = basebrowseractivity;
    }
}
