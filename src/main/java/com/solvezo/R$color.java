package com.solvezo;

/**
 * Color resource IDs all use type byte 0x07, and white is 2131165184 = 0x7F070000. These ints name
 * a resource; they are not ARGB values. Passing one where a color is expected paints a wrong color
 * instead of failing, so resolve it through Resources first.
 */
public final class R$color {
    /**
     * The _start/_end pairs hold consecutive entries with start first. actionbar_background_start
     * is 0x1A and _end is 0x1B, even though the name sort lists end above start.
     */
    public static final int actionbar_background_end = 2131165211;
    public static final int actionbar_background_item_pressed_end = 2131165213;
    public static final int actionbar_background_item_pressed_start = 2131165212;
    public static final int actionbar_background_start = 2131165210;
    public static final int actionbar_separator = 2131165208;
    public static final int actionbar_title = 2131165209;
    public static final int activity_bg_gray = 2131165216;
    public static final int black = 2131165185;
    public static final int black_15_percent = 2131165193;
    public static final int black_50_percent = 2131165194;
    public static final int black_5_percent = 2131165192;
    public static final int black_80_percent = 2131165191;
    public static final int blue = 2131165188;
    public static final int blue1 = 2131165195;
    public static final int blue2 = 2131165196;
    public static final int blue_text_prompt = 2131165190;
    public static final int body_background = 2131165207;
    public static final int color_orange = 2131165200;
    public static final int congest_red = 2131165204;
    public static final int content = 2131165217;
    public static final int darkgray = 2131165186;
    public static final int diary_back = 2131165198;
    public static final int divider = 2131165218;
    public static final int event_number = 2131165220;
    public static final int header_border_bottom = 2131165215;
    public static final int header_border_top = 2131165214;
    public static final int lightgreen = 2131165187;
    public static final int link_color = 2131165201;
    public static final int list_back_repeat = 2131165199;
    public static final int name = 2131165219;
    public static final int orange_yellow = 2131165223;
    public static final int progressbar_color_change_white = 2131165228;
    public static final int red = 2131165189;
    public static final int searchbar_cancel_background = 2131165225;
    public static final int selector_right_btn_color = 2131165229;
    public static final int simiple_button_color = 2131165205;
    public static final int simple_text_color = 2131165206;
    public static final int slow_yellow = 2131165202;
    public static final int smooth_green = 2131165203;
    public static final int text_color_black_turn_white = 2131165230;
    public static final int text_color_blue_turn_white = 2131165231;
    public static final int text_color_gray_turn_white = 2131165232;
    public static final int text_color_gray_turn_white_friends = 2131165233;
    public static final int text_color_red_turn_white = 2131165234;
    public static final int text_color_white_gray_friend = 2131165235;
    public static final int text_color_white_white_gray = 2131165236;
    public static final int them_bg_color_gray_white = 2131165237;
    public static final int tips_color = 2131165221;
    public static final int top_bar_opacity = 2131165197;
    public static final int traffic_congest = 2131165238;
    public static final int transparent = 2131165222;
    public static final int trend_color = 2131165224;
    public static final int umeng_socialize_color_group = 2131165227;
    public static final int umeng_socialize_comments_bg = 2131165226;
    public static final int white = 2131165184;
}
