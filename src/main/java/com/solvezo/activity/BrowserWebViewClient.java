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
    public final void onPageFinished(WebView view, String url) {
        // Clearing history here stops back navigation before the first page, and resetting the
        // flag limits this to one load.
        if (activity.loading) {
            view.clearHistory();
            activity.loading = false;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shows the network-error text followed by the WebView's description, then loads the
        // bundled error page.
        Toast.makeText(activity, activity.getString(R.string.browser_network_error) + description,
                Toast.LENGTH_LONG).show();
      
        view.loadUrl("file:///android_asset/error.html");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        NetworkInfo networkInfo = NetworkUtil.getActiveNetworkInfo(activity);
        if (networkInfo != null && networkInfo.isAvailable()) 
        	view.loadUrl(url);
        else
             view.loadUrl("file:///android_asset/error.html");
        // Returning true tells the WebView the URL was handled here, since loadUrl has already
        // been called.
        return true;
    }

    private BaseBrowserActivity activity;

    BrowserWebViewClient(BaseBrowserActivity activity) {
        this.activity = activity;
    }
}
