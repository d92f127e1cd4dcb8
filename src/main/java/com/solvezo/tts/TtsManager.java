/*
 * Wraps a single TTSPlayer as a process-wide singleton. init creates the player, loads three voice
 * packages from the app's lib directory and registers TtsCompleteReceiver. speak plays text and
 * initializes on demand first. release stops the engine and unregisters the receiver so init can
 * run again. Completion reaches the caller through the receiver, then the handler, then the stored
 * listener. pause, stop, resume and isSpeaking use the static player and handle directly, so init
 * or speak must have run first.
 */
package com.solvezo.tts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.solvezo.util.Logger;
import com.sinovoice.ejtts.LongInt;
import com.sinovoice.ejttsplayer.TTSPlayer;

public final class TtsManager {
	private static TTSPlayer player = null;
	private static TtsManager instance = null;
	private LongInt ttsHandle = null;

	private Context context = null;
	private boolean initialized = false;
	/**
	 * Kept between calls: speak with a null listener leaves the previous listener in place.
	 */
	TtsListener listener = null;

	/**
	 * Handler's no-argument constructor binds to the creating thread's looper, so the first
	 * getInstance call must happen on a thread that has a looper.
	 */
	public Handler handler = new TtsHandler(this);
	private BroadcastReceiver completeReceiver = new TtsCompleteReceiver(this);

	private TtsManager(Context context) {
		this.context = context;
	}

	public static TtsManager getInstance(Context context) {
		if (null == instance) {
			instance = new TtsManager(context);
		}
		return instance;
	}

	public static boolean isSpeaking() {
		boolean speaking = false;
		if (player.getSynthesizer() != null) {
			int status = player.getSynthesizer().getStatus();
			if (status == 3) {
				speaking = true;
			}
		}
		return speaking;
	}

	public final void speak(Context context, String text, TtsListener ttsListener, int ttsType) {
		init(context);
		if (null != ttsListener)
			this.listener = ttsListener;
		try {
			Message msg = new Message();
			msg.what = 0;
			msg.arg1 = 0;
			msg.obj = null;
			this.handler.sendMessage(msg);
			// Any exception from playback is printed and swallowed, so callers get no signal that
			// speech failed.
			player.play(0, text, null, this.ttsHandle.nValue, ttsType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void pause() {
		player.pause(this.ttsHandle.nValue);
	}

	public final void init(Context context) {
		if (!this.initialized) {
			this.context = context;
			player = new TTSPlayer(context);
			this.ttsHandle = new LongInt();
			String cnPackage = new String("/data/data/com.solvezo.aisioner/lib/libCNPackage.so");
			String enPackage = new String("/data/data/com.solvezo.aisioner/lib/libENPackage.so");
			String dmPackage = new String("/data/data/com.solvezo.aisioner/lib/libDMPackage.so");

			player.init(cnPackage, enPackage, dmPackage, this.ttsHandle);
			player.setParam(18, 3L, this.ttsHandle.nValue);
			IntentFilter filter = new IntentFilter("com.sinovoice.action.OnTTSCompleteBroadcast");
			// The receiver is registered on the context given to init, and release unregisters it
			// from that stored context, so that context must outlive the session.
			this.context.registerReceiver(this.completeReceiver, filter);
			this.initialized = true;
		} else
			Logger.debug("TTS Context has inited");
	}

	public final boolean resume() {
		return this.player.resume(this.ttsHandle.nValue) != 52;
	}

	public final void stop() {
		player.stop(1, this.ttsHandle.nValue);
	}

	public final void release() {
		if (this.initialized) {
		    int status = player.getSynthesizer().getStatus();
		    if (status == 4)
                player.resume(this.ttsHandle.nValue);
            player.stop(1, this.ttsHandle.nValue);
            player.end(this.ttsHandle.nValue);
            this.context.unregisterReceiver(this.completeReceiver);
            this.initialized = false;
        }
	}
}
