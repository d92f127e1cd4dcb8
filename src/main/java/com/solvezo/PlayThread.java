package com.solvezo;

import android.os.Message;

import com.solvezo.tts.TtsManager;
import com.solvezo.util.Logger;

/**
 * Drives trend playback from player.playState, looping until player.running turns false.
 */
final class PlayThread extends Thread {
	private TrendPlayManager player;
	/**
	 * Set by signal() and cleared by awaitSignal(), so a signal that comes before the wait is not
	 * lost.
	 */
	private boolean signalled;

	PlayThread(TrendPlayManager player) {
		this.player = player;
	}

	/**
	 * Blocks until signal() notifies this thread object, unless it already has since the last
	 * wait; an interrupt is logged and the state is checked again.
	 */
	private void awaitSignal() {
		try {
			synchronized (this) {
				if (!signalled) {
					wait();
				}
				signalled = false;
			}
		} catch (InterruptedException e) {
			Logger.errorWithTag("PlayThread-InterruptedException", e.getMessage());
		}
	}

	final void signal() {
		synchronized (this) {
			signalled = true;
			notify();
		}
	}

	@Override
	public final void run() {
		while (player.running) {
			switch (player.playState) {
				case 1:
					awaitSignal();
					break;
				case 2: {
					// 播放状态
					player.playTts(player.context, player.getPlayText(), player.ttsCallback, 1);
					// Moving to 3 makes the next pass wait instead of playing the same trend
					// again.
					player.playState = 3;
					// 发给主线程
					Message playingDetail = new Message();
					playingDetail.what = 1;
					playingDetail.arg1 = 0;
					playingDetail.obj = null;
					player.handler.sendMessage(playingDetail);
					break;
				}
				case 3:
					// 正在播放状态
					awaitSignal();
					break;
				case 4:
					// trend播放结束
					try {
						synchronized (this) {
							// Waits 250 ms per character, e.g. 20 characters wait 5000 ms, unless
							// signalled sooner.
							wait(player.getPlayText().length() * 250);
						}
					} catch (InterruptedException e) {
						// not care
					}

					Message finishPlayTrend = new Message();
					finishPlayTrend.arg1 = 1;
					player.ttsCallback.onComplete(finishPlayTrend);
					break;
				case 5:
					// 暂停语音
					TtsManager.getInstance(player.context).pause();
					player.setPlayState(6);
					break;
				case 6:
					// 暂停状态
					awaitSignal();
					break;
				case 7: {
					// 继续语音
					TtsManager.getInstance(player.context).resume();
					// 返回暂停前的PlayState
					player.playState = player.resumeState;
					break;
				}
			}
			Logger.infoWithTag("playing thread", "state=" + player.playState);
		}

		// 清理
		TrendPlayManager.releaseInstance();
	}
}
