package com.solvezo;

/**
 * Dimension resource IDs, type 0x08: actionbar_height is 2131230720 = 0x7F080000. Read each size
 * through Resources, which converts the declared unit to pixels; the int here is only the key.
 */
public final class R$dimen {
    public static final int actionbar_height = 2131230720;
    public static final int actionbar_item_height = 2131230721;
    public static final int actionbar_item_width = 2131230722;
    public static final int alphabet_height = 2131230732;
    public static final int alphabet_size = 2131230731;
    public static final int button_height = 2131230728;
    public static final int edit_road_height = 2131230729;
    public static final int fastscroll_overlay_size = 2131230723;
    public static final int history_trace_item_height = 2131230730;
    public static final int list_item_height = 2131230724;
    public static final int more_divider_marginBottom = 2131230727;
    public static final int more_divider_marginTop = 2131230726;
    public static final int more_item_height = 2131230725;
}
