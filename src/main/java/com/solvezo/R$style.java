package com.solvezo;

/**
 * Style IDs, type 0x0A. In a field name, an underscore stands for a dot in the style name:
 * Theme_SolveZo_Dark is the style Theme.SolveZo.Dark, which takes Theme.SolveZo as parent by
 * its dotted name unless it declares another parent. Apply a theme with setTheme before any view
 * is inflated; views built earlier keep the old attributes.
 */
public final class R$style {
    public static final int InfoPopAnimation = 2131361810;
    public static final int LinkText = 2131361794;
    public static final int LinkText_Bold = 2131361795;
    public static final int LinkText_Bold_Big = 2131361796;
    public static final int LinkText_Bold_Huge = 2131361797;
    public static final int Theme = 2131361805;
    public static final int Theme_SolveZo = 2131361806;
    public static final int Theme_SolveZo_Dark = 2131361807;
    public static final int Theme_IOSched = 2131361811;
    public static final int Theme_NoBackground = 2131361808;
    public static final int Theme_Transparent = 2131361809;
    public static final int dialog = 2131361804;
    public static final int gProgressBar = 2131361801;
    public static final int gProgressBar_Horizontal = 2131361802;
    public static final int general = 2131361792;
    public static final int logo_button = 2131361803;
    public static final int normalText = 2131361798;
    public static final int normalText_Big = 2131361799;
    public static final int normalText_span = 2131361800;
    public static final int notitle = 2131361793;
    public static final int umeng_share_update_bottom_btn_style = 2131361812;
    public static final int umeng_socialize_action_bar_item_im = 2131361814;
    public static final int umeng_socialize_action_bar_item_tv = 2131361815;
    public static final int umeng_socialize_action_bar_itemlayout = 2131361813;
    public static final int umeng_socialize_dialog_animations = 2131361817;
    public static final int umeng_socialize_full_window_dialog = 2131361816;
}
