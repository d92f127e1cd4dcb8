/*
 * Runs one poll on the service's handler. It skips the poll at night or without a network, and for
 * a logged-in user starts a push-message request that reports back to MsgPushService.
 */
package com.solvezo.service;

import android.content.SharedPreferences;

import com.solvezo.LKApplication;
import com.solvezo.common.AppGlobals;
import com.solvezo.common.NetworkUtil;
import com.solvezo.lkRadio.TrafficRadioApi;
import com.solvezo.settings.AppSettings;
import com.solvezo.task.TaskValues;

import java.util.Date;

final class PollRunnable implements Runnable {

	private PushTimerTask pushTask;

	PollRunnable(PushTimerTask aPollTimerTask) {
		pushTask = aPollTimerTask;
	}

	@Override
	public final void run() 
	{
		
		MsgPushService msgPushService = pushTask.pushService;
		Date curDate = new Date();
		long curTime = System.currentTimeMillis();
		curDate.setTime(curTime);
		// Polls run only for hours 6 through 21; for example, at 05:30 the hour is 5 and at 22:10
		// it is 22, so both return early.
		int hour = curDate.getHours();
		//when night ,not send any message
		if(hour <= 5 || hour >= 22 ||(!NetworkUtil.isNetworkAvailable()))
		{
			return;
		}
		
		AppSettings appSettings = AppGlobals.getSettings();
		
		if(LKApplication.isLoggedIn())
		{
			SharedPreferences preferences = LKApplication.preferences;	
			long userId = preferences.getLong("userId", 0);
			// The request carries the saved last push time and the stored userId, which defaults
			// to 0 when absent.
			msgPushService.pollTask =  TrafficRadioApi.getInstance().pushMsgRequest(appSettings.getLastPushTime(),
					String.valueOf(userId));

			msgPushService.pollTask.setCallback(msgPushService);
			msgPushService.pollTask.execute(new TaskValues[0]);
		}
	}
}
