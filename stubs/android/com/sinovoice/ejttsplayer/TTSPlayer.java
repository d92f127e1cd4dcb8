/*
 * Stand-in for the sinovoice TTS engine's player (com.sinovoice.ejttsplayer.TTSPlayer). The engine
 * itself can't be had: the text goes on to Android's TextToSpeech, and when an utterance is done
 * the engine's completion broadcast (com.sinovoice.action.OnTTSCompleteBroadcast, extra ttsType)
 * is sent. Synthesizer status: 3 speaking, 4 paused, 0 idle; resume answers 52 when nothing is
 * paused.
 */
package com.sinovoice.ejttsplayer;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.sinovoice.ejtts.LongInt;

import java.util.Locale;

public class TTSPlayer
{
    public static final String ACTION_COMPLETE = "com.sinovoice.action.OnTTSCompleteBroadcast";
    static final int IDLE = 0, SPEAKING = 3, PAUSED = 4, NOT_PAUSED = 52;

    public class Synthesizer
    {
        public int getStatus()
        {
            return status;
        }
    }

    private final Context context;
    private final Synthesizer synthesizer = new Synthesizer();
    private TextToSpeech tts;
    private volatile boolean spoken;
    private volatile int status = IDLE;
    private String text;
    private int ttsType;

    public TTSPlayer(Context context)
    {
        this.context = context;
    }

    public Synthesizer getSynthesizer()
    {
        return synthesizer;
    }

    /** The resource packages are the engine's own; Android's engine needs none. */
    public int init(String cnPackage, String enPackage, String dmPackage, LongInt handle)
    {
        handle.nValue = 1;
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            public void onInit(int result)
            {
                if (result != TextToSpeech.SUCCESS)
                    return;
                tts.setLanguage(Locale.CHINESE);
                if (status == SPEAKING && !spoken)
                    say();
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            public void onStart(String utteranceId) {}

            public void onError(String utteranceId) {}

            public void onDone(String utteranceId)
            {
                if (status != SPEAKING || !utteranceId.equals(String.valueOf(ttsType)))
                    return;
                status = IDLE;
                context.sendBroadcast(new Intent(ACTION_COMPLETE).setPackage(context.getPackageName())
                        .putExtra("ttsType", ttsType));
            }
        });
        return 0;
    }

    /** Engine tuning (speed, volume, ...) has no counterpart here. */
    public int setParam(int param, long value, long handle)
    {
        return 0;
    }

    public int play(int mode, String text, String outFile, long handle, int ttsType)
    {
        this.text = text;
        this.ttsType = ttsType;
        status = SPEAKING;
        say();
        return 0;
    }

    /** Before the engine is bound speak fails, and onInit says the text. */
    private void say()
    {
        spoken = tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(ttsType)) == TextToSpeech.SUCCESS;
    }

    public int pause(long handle)
    {
        if (status == SPEAKING) {
            status = PAUSED;
            tts.stop();
        }
        return 0;
    }

    /** TextToSpeech can't go on mid-way: the paused text is spoken again. */
    public int resume(long handle)
    {
        if (status != PAUSED)
            return NOT_PAUSED;
        status = SPEAKING;
        say();
        return 0;
    }

    public int stop(int mode, long handle)
    {
        status = IDLE;
        if (tts != null)
            tts.stop();
        return 0;
    }

    public int end(long handle)
    {
        status = IDLE;
        if (tts != null)
            tts.shutdown();
        return 0;
    }
}
