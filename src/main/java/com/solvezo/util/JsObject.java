/*
 * Bridges calls that come from web page content into Android actions for the activity and WebView
 * given to the constructor. Most methods build an intent and start it from that activity:
 * dialling, viewing a URI, opening the network or Wi-Fi settings, or sharing text. Other methods
 * act on the browser directly, by going back or reloading an error page that depends on network
 * state.
 */
package com.solvezo.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.gsm.SmsManager;
import android.webkit.WebView;

import com.solvezo.aisioner.R;
import com.solvezo.common.AppGlobals;
import com.solvezo.common.NetworkUtil;
import com.solvezo.settings.AppSettings;

import java.util.ArrayList;

public class JsObject {

	Activity owenerActivty;
	WebView browser;

	public JsObject(Activity owenerActivity, WebView browser) {
		super();
		this.owenerActivty = owenerActivity;
		this.browser = browser;
	}

	public void callPhone(String number) {
		String uri = "tel:" + number;
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
		owenerActivty.startActivity(intent);
	}
	
	/**
	 * Any URI is accepted; the system picks the app that views it.
	 */
	public void doIntentUri(String apkUrl) {
		Uri uri = Uri.parse(apkUrl);
		Intent installApk = new Intent(Intent.ACTION_VIEW, uri);
		owenerActivty.startActivity(installApk);
	}

	public void goBack() {
		browser.goBack();
	}

	public void goToSettingNet() {
		Intent mIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		owenerActivty.startActivity(mIntent);
	}

	public void goToSettingWifi() {
		Intent mIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		owenerActivty.startActivity(mIntent);
	}

	/**
	 * Long text is split into parts that each go out as a separate message, with no sent or
	 * delivery callbacks. A null recipient or text sends nothing.
	 */
	public void sendSms(String sendTo, String text) {
		if (sendTo == null || text == null) {
			return;
		}
		sendTo = sendTo.trim();
		SmsManager smsManager = SmsManager.getDefault();
		ArrayList<String> messages = smsManager.divideMessage(text);
		for (String message : messages) {
			smsManager.sendTextMessage(sendTo, null, message, null, null);
		}
	}

	public void share(String text) {
		// The same string resource serves as both the share subject and the chooser title.
		String strShare = owenerActivty.getString(R.string.share_lukuang);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, (CharSequence) strShare);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		owenerActivty.startActivity(Intent.createChooser(intent, strShare));
	}

	public void webViewRefresh() {
		// The page is cleared first. When there is no network, a bundled asset page is loaded;
		// otherwise the URL from the app settings is loaded.
		browser.clearView();
		if (!NetworkUtil.isNetworkAvailable()) {
			browser.loadUrl("file:///android_asset/error_network.html");
		} else {
			AppSettings settings = AppGlobals.getSettings();
			browser.loadUrl(settings.errorNetworkUrl);
		}
	}

}
