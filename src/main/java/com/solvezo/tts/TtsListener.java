/*
 * Receives speech completion; the argument is the android.os.Message that TtsHandler received.
 */
package com.solvezo.tts;

public interface TtsListener
{
    public abstract void onComplete(Object obj);
}
