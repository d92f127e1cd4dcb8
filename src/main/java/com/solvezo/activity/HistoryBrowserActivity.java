/*
 * A browser page whose Back key first steps back through the web view's history, and leaves
 * through the base handling only when no earlier page remains.
 */
package com.solvezo.activity;

import android.os.Bundle;
import android.view.KeyEvent;

public class HistoryBrowserActivity extends BaseBrowserActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack()))
		{
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}
}
