/*
 * Receives the social user profile fetched by FetchUserRunnable and, on status 200, turns each
 * linked SNS account into a JSON object and joins them with '&'. The joined string is compared
 * with the account saved in AppSettings, and only when it differs is a TrafficRadioApi user-info
 * request built and executed, so an unchanged account set causes no network call.
 */
package com.solvezo;

import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.settings.AppSettings;
import com.solvezo.task.HttpRequestTask;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class FetchUserListener implements SocializeListeners.FetchUserListener {

	private FetchUserRunnable owner;

	FetchUserListener(FetchUserRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onStart() {
		// to do nothing
	}

	@Override
	public final void onComplete(int status, SocializeUser sinaUser) {
		if (status == 200) {
			// 准备参数
			StringBuilder allInfo = new StringBuilder();
			if (sinaUser.accounts != null && sinaUser.accounts.size() > 0) {

				for (SnsAccount snsAccount : (List<SnsAccount>) sinaUser.accounts) {

					try {
						JSONObject json = new JSONObject();
						json.put("platFormName", snsAccount.getPlatform());
						json.put("userName", snsAccount.getUserName());
						json.put("userID", snsAccount.getUsid());
						json.put("iconUrl", snsAccount.getAccount_icon_url());
						json.put("profileUrl", snsAccount.getProfileUrl());

						// A JSONException skips only that account; the others are still joined.
						allInfo.append(json.toString() + "&");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Drops the final '&': two accounts give "{...}&{...}&", which becomes
				// "{...}&{...}".
				String account = allInfo.substring(0, allInfo.length() - 1);

				// 如果内容不变，不需要重新刷新
				String oldAccount = AppSettings.getInstance(owner.activity).getUserAccount();
				if (oldAccount != null && oldAccount.equals(account)) {
					return;
				}

				// 如果有变化，才需要登录到路况云服务有变化
				HttpRequestTask requestTask = TrafficRadioApi.getInstance().userInfoRequest(account);
				requestTask.setTag(null);
				requestTask.execute();
			}
		}
	}
}
