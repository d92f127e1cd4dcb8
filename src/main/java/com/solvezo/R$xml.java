package com.solvezo;

/**
 * XML resource IDs, type 0x05: alarm_prefs is 2131034112 = 0x7F050000, entry 0, and preferences is
 * entry 1.
 */
public final class R$xml {
    public static final int alarm_prefs = 2131034112;
    public static final int preferences = 2131034113;
}
