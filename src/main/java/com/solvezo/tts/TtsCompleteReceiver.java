/*
 * Turns the TTS engine's completion broadcast into a message for TtsManager's handler: what is 1,
 * and arg1 is the intent's "ttsType" extra, or 10 when it is absent. TtsHandler then passes that
 * message to the listener.
 */
package com.solvezo.tts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class TtsCompleteReceiver extends BroadcastReceiver
{
    private TtsManager manager;
    
    TtsCompleteReceiver(TtsManager ttsManager)
    {
        this.manager = ttsManager;
    }

    public final void onReceive(Context context, Intent intent)
    {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = intent.getIntExtra("ttsType", 10);
        msg.obj = null;
        this.manager.handler.sendMessage(msg);
    }
}
