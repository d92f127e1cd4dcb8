/*
 * Speech-completion listener for TrendPlayManager that moves playback to the previous playable
 * trend or ends it, notifying the UI through the manager's handler.
 */
package com.solvezo;

import android.os.Message;

import com.solvezo.tts.TtsListener;

/**
 * 事件播放完成事件回调监听
 */
final class TrendEventCallback implements TtsListener {
	/**
	 * 调度类
	 */
	private TrendPlayManager trendManager;

	TrendEventCallback(TrendPlayManager manager) {
		this.trendManager = manager;
	}

	@Override
	public final void onComplete(Object obj) {
		// obj must be an android.os.Message. An arg1 of 1 steps the index back; other values keep
		// the index and set state 2 when an index exists.
		Message msg = (Message) obj;
		// 播放状态不为 5 时，若有上一条可播放的数据则移动下标并继续播放，
		// 移动不成功则将播放状态设为 1 并通知界面
		if (5 != this.trendManager.playState) {
			if (msg.arg1 == 1) {
				if (!this.trendManager.moveToPreviousPlayable()) {
					this.trendManager.setPlayState(1);

					Message changeActivity = new Message();
					changeActivity.what = 2;
					changeActivity.arg1 = 0;
					changeActivity.obj = null;
					// what 2 reaches TrendMessageHandler, which calls the listener's
					// onDataCleared.
					this.trendManager.handler.sendMessage(changeActivity);
				} else {
					this.trendManager.setPlayState(2);
				}
			} else if (this.trendManager.currentIndex >= 0) {
				this.trendManager.setPlayState(2);
			}
		}
		// 如果已经找不到可以播放的数据则将语音播报级别恢复到 10
		if (this.trendManager.currentIndex < 0) {
			this.trendManager.resetTtsPriority();
		}
	}
}
