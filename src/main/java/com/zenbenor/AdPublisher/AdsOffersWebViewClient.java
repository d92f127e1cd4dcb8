package com.zenbenor.AdPublisher;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.File;

import org.w3c.dom.Document;

final class AdsOffersWebViewClient extends WebViewClient {
	final AdsOffersWebView webView;
	
	AdsOffersWebViewClient(AdsOffersWebView view) {
		webView = view;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.logDebug("DTN.AdPublisher","URL = [" + url + "]");

		String host = Uri.parse(url).getHost();
		// Only the datouniao.com host and its subdomains count, not the text elsewhere in the URL
		if (host != null && (host.equals("datouniao.com") || host.endsWith(".datouniao.com"))) { // This is a datouniao app advertisement URL
			
			if (url.toLowerCase().indexOf("requestinstall") >= 0) {
				Logger.logDebug("DTN.AdPublisher","RequestInstall URL = [" + url + "]");
				// Fetch the install details of the offer as xml
				HttpUtils httpClient = new HttpUtils();
				String responseString = httpClient.getResponse(url, "");
				
				Document document = AdUtils.parseXml(responseString);
				
				if (document != null) {
					String reqSuccess = AdUtils.getElementText(document.getElementsByTagName("Success"));
					if (reqSuccess != null && reqSuccess.toLowerCase().equals("true")) {
						String appUrl = AdUtils.getElementText(document.getElementsByTagName("AppUrl"));
						String adAppId = AdUtils.getElementText(document.getElementsByTagName("AdAppID"));
						String appName = AdUtils.getElementText(document.getElementsByTagName("AppName"));
						String appInstallVerifier = AdUtils.getElementText(document.getElementsByTagName("AppInstallVerifier"));
						String activityVerifier = AdUtils.getElementText(document.getElementsByTagName("ActivityVerifier"));
						String installRequestId = AdUtils.getElementText(document.getElementsByTagName("InstallRequestID"));
						String intervalTime = AdUtils.getElementText(document.getElementsByTagName("IntervalTime"));
						
						if (appUrl != null) {
							// Check to see if this app is already installed.
							// If so, ask user whether to open it or uninstall it.
							if (appInstallVerifier != null && appInstallVerifier != "" &&
								AdUtils.isPackageInstalled(webView.context, appInstallVerifier)){
								new AlertDialog.Builder(webView.context)
								.setTitle("温馨提示")
								.setIcon(android.R.drawable.ic_dialog_info)
								.setMessage("您的手机已经按安装过该应用了，您可以直接打开或卸载重新激活！")
								.setPositiveButton("打开",
										new OpenClickListener(this, appInstallVerifier))
								.setNeutralButton("卸载",
										new UninstallClickListener(this, appInstallVerifier))
								.setNegativeButton("取消",
										null)
								.create().show();	
							} else {
								
								// Extract file name to check whether the file was already downloaded //

								String fileName = "";
								try {
									fileName = appUrl.substring(appUrl.lastIndexOf("/")+1, appUrl.length());	
								}
								catch (Exception ex) {
									// May be failed to extract file name, use hash code of the url as file name
									fileName = String.valueOf(appUrl.hashCode());
								}
								
								// If the file name has no .apk, use the hash code of the page url plus .apk
								if (fileName.indexOf(".apk") == -1) {
									fileName = String.valueOf(url.hashCode()) + ".apk";
								}
								
								webView.downloadTask = new ApkDownloadTask(
										webView.context,
										appUrl, 	// appUrl
										webView.jobName,
										adAppId, 	// adAppId
										appName, 	// appName
										fileName, 	// appFileName
										appInstallVerifier, 	// appInstallVerifier 
										activityVerifier, 	// Activity Verifier
										intervalTime,	// interval time
										installRequestId, // install request Id
										webView.requestId,
										webView.serviceUrl,
										webView.servicePort);
								
								// With external storage mounted, look for an already downloaded apk file
								if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
									String folderStr = Environment.getExternalStorageDirectory().getPath() + "/download/";
									String appFullFileName = folderStr + fileName;
									
									File apkFile = new File(appFullFileName);
									long apkFileSize = apkFile.length();
									
									// If the apk file exists with the expected size, ask user to install it or download again.
									if (apkFileSize == webView.downloadTask.getFileSize()) {
										new AlertDialog.Builder(webView.context)
										.setTitle("温馨提示")
										.setIcon(android.R.drawable.ic_dialog_info)
										.setMessage("该安装文件已存在于" + appFullFileName+ "，您可以直接安装或重新下载！")
										.setPositiveButton("安装",
												new InstallClickListener(this, appFullFileName))
										.setNeutralButton("重新下载",
												new RedownloadClickListener(this))
										.setNegativeButton("取消", null)
										.create().show();	
									}
									else {
										try {
											webView.downloadTask.execute();
										}
										catch (Exception e) {
											Toast.makeText(webView.context, "下载失败，请重试。",Toast.LENGTH_SHORT).show();
										}
									}
								}
								else {
									try {
										webView.downloadTask.execute();
									}
									catch (Exception e) {
										Toast.makeText(webView.context, "下载失败，请重试。",Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
						else {
							Logger.logError("DTN.AdPublisher", "Invalid XML: Missing appUlr.");
						}
					}
					else {
						Logger.logError("DTN.AdPublisher", "Invalid XML: Missing <Success> tag.");
					}
				}
				else {
					Logger.logError("DTN.AdPublisher", "Invalid XML:document is null.");
				}
			}
			else {
				// Other datouniao urls are loaded in this view
				Logger.logDebug("DTN.AdPublisher", "Open redirecting URL = [" + url + "]");
				view.loadUrl(url);
			}
		}
		else {
			Logger.logDebug("DTN.AdPublisher", "Opening URL in new browser = [" + url + "]");
			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			webView.startActivity(launchBrowser);
		}
		return true;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (webView.retryCount < 2){
			webView.retryCount++;
			webView.resetWebView(); 
			webView.loadOffers();
		} else {
			webView.offersWebView.loadData("", "text/html", "utf-8");  
			new AlertDialog.Builder(webView.context)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle("失败")
			.setMessage("连接应用墙失败，可能是网络发生错误，请重试或者稍后再试。")
			.setPositiveButton("重试", new RetryClickListener(this))
			.setNegativeButton("取消", new CancelClickListener(this))
			.show();
		}
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		webView.loadingView.setVisibility(View.GONE);
	}
}
