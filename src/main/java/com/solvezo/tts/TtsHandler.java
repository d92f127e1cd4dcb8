/*
 * Runs on the looper its TtsManager was created on and forwards what-1 completion messages, as the
 * Message itself, to the manager's listener; with no listener set, messages are dropped without
 * reaching the base Handler.
 */
package com.solvezo.tts;

import android.os.Handler;
import android.os.Message;

final class TtsHandler extends Handler
{
    private TtsManager manager;
    
    TtsHandler(TtsManager ttsManager)
    {
        this.manager = ttsManager;
    }

    public final void handleMessage(Message msg)
    {
        if(null != this.manager.listener) {
            switch (msg.what) {
            case 1:
                this.manager.listener.onComplete(msg);
                break;
            }

            super.handleMessage(msg);
        }
    }
}
