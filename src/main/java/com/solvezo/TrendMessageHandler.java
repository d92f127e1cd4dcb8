/*
 * Routes TrendPlayManager's handler messages to its DataChangeListener: what 1 calls onDataChanged
 * and what 2 calls onDataCleared; other values, or a null listener, do nothing.
 */
package com.solvezo;

import android.os.Handler;
import android.os.Message;

final class TrendMessageHandler extends Handler {
	private TrendPlayManager trendManager;

	TrendMessageHandler(TrendPlayManager trendManager) {
		this.trendManager = trendManager;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (this.trendManager.listener != null) {
			if (msg.what == 1) {
				this.trendManager.listener.onDataChanged();
			} else if(msg.what == 2){
				this.trendManager.listener.onDataCleared();
			}
		}
	}
}
