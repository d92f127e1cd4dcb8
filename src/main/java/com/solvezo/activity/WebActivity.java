package com.solvezo.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solvezo.aisioner.R;
import com.solvezo.common.NetworkUtil;
import com.solvezo.ui.base.HeaderBarActivity;

public class WebActivity extends HeaderBarActivity {
	/**
	 * Extra key under which callers pass the page URL.
	 */
	public static String PUSH_URL_KEY = "push_url";
	private WebView webView;
	LinearLayout progressContainer = null;
	private String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.page_web);
		initHeaderViews();
		this.setTitleResource(R.string.tbltitle_push);
		webView = (WebView)findViewById(R.id.webview);
		progressContainer =(LinearLayout)findViewById(R.id.item_progress_large);
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			url = bundle.getString(PUSH_URL_KEY);
		}
		if(url != null && url.length() > 0){
			if(NetworkUtil.isNetworkAvailable()){
				webView.setWebViewClient(new WebPageClient(this));
				webView.loadUrl(url);
			} else {
				Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
			}
		}
		
	}

}
