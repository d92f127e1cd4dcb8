package com.solvezo;

/**
 * Array resource IDs. Field order is by name, but the values are not: trend_refresh_time_text is
 * 2131099648 = 0x7F060000, entry 0, even though it is listed after the UM* fields.
 */
public final class R$array {
    public static final int around_radius_text = 2131099650;
    public static final int around_radius_value = 2131099651;
    public static final int event_radius_text = 2131099652;
    public static final int event_radius_value = 2131099653;
    public static final int UMageList = 2131099654;
    public static final int UMgenderList = 2131099655;
    public static final int trend_refresh_time_text = 2131099648;
    public static final int trend_refresh_time_value = 2131099649;
}
