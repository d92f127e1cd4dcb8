/*
 * Stand-in for the sinovoice TTS engine's LongInt (com.sinovoice.ejtts): the out-parameter that
 * carries the engine handle TTSPlayer.init hands back.
 */
package com.sinovoice.ejtts;

public class LongInt
{
    public long nValue;
}
