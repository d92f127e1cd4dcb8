package com.solvezo;

/**
 * Animation resource IDs. Each value packs package, type and entry: fading_in is 2130968576 =
 * 0x7F040000, which is entry 0, and slide_out_top is 0x7F040007.
 */
public final class R$anim {
    public static final int fading_in = 2130968576;
    public static final int fading_out = 2130968577;
    public static final int slide_in_bottom = 2130968578;
    public static final int slide_in_right = 2130968579;
    public static final int slide_in_top = 2130968580;
    public static final int slide_out_bottom = 2130968581;
    public static final int slide_out_left = 2130968582;
    public static final int slide_out_top = 2130968583;
    public static final int umeng_share_popup_enter = 2130968584;
    public static final int umeng_share_popup_exit = 2130968585;
    public static final int umeng_socialize_fade_in = 2130968586;
    public static final int umeng_socialize_fade_out = 2130968587;
    public static final int umeng_socialize_slide_in_from_bottom = 2130968588;
    public static final int umeng_socialize_slide_out_from_bottom = 2130968589;
}
