/*
 * Sets the music stream volume to the seek bar's progress on every change and reports analytics
 * code 12 each time; the start and stop of touch tracking are ignored.
 */
package com.solvezo.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.solvezo.LKApplication;

/**
 * 动态改变系统音量事件监听
 *
 */
final class LiveVolumeListener implements SeekBar.OnSeekBarChangeListener {
	/**
	 * 对应活动页面
	 */
	private LiveActivity activity;
	
	/**
	 * 构建一个音量监听器，用来监听音量的变化。
	 * @param activity 对应页面
	 */
	LiveVolumeListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		AudioManager audioManager = (AudioManager) activity.getSystemService(LiveActivity.AUDIO_SERVICE);
		// fromUser is not checked, so a programmatic setProgress also changes the volume. Progress
		// is used directly as the stream volume index, and flags 0 means no system volume panel is
		// shown.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		LKApplication.sendUmengCode(12);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		//Do nothing
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		//Do nothing
	}
}
