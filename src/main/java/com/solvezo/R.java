package com.solvezo;

public final class R {
    /**
     * Animation resource IDs. Each value packs package, type and entry: fading_in is 2130968576 =
     * 0x7F040000, which is entry 0, and slide_out_top is 0x7F040007.
     */
    public static final class anim {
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

    /**
     * Array resource IDs. Field order is by name, but the values are not: trend_refresh_time_text is
     * 2131099648 = 0x7F060000, entry 0, even though it is listed after the UM* fields.
     */
    public static final class array {
        public static final int around_radius_text = 2131099650;
        public static final int around_radius_value = 2131099651;
        public static final int event_radius_text = 2131099652;
        public static final int event_radius_value = 2131099653;
        public static final int UMageList = 2131099654;
        public static final int UMgenderList = 2131099655;
        public static final int trend_refresh_time_text = 2131099648;
        public static final int trend_refresh_time_value = 2131099649;
    }

    /**
     * No attribute resources are declared here, so this class has no fields to reference.
     */
    public static final class attr {
    }

    /**
     * Color resource IDs all use type byte 0x07, and white is 2131165184 = 0x7F070000. These ints name
     * a resource; they are not ARGB values. Passing one where a color is expected paints a wrong color
     * instead of failing, so resolve it through Resources first.
     */
    public static final class color {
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

    /**
     * Dimension resource IDs, type 0x08: actionbar_height is 2131230720 = 0x7F080000. Read each size
     * through Resources, which converts the declared unit to pixels; the int here is only the key.
     */
    public static final class dimen {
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

    /**
     * Drawable resource IDs, type 0x02. accident_big is 2130837504 = 0x7F020000, entry 0, and y_zero
     * is 2130837843 = 0x7F020153, entry 339. Every field is a static final int with a constant
     * initializer, so Java copies the number into each class that reads it. Changing a value here
     * therefore does not reach classes already built against the old number. A value must also pair
     * with exactly one drawable; two names sharing a number would load the same image. None of these
     * ints should be stored anywhere that outlives one build, because adding a resource can renumber
     * the rest. Keep the name instead and look it up again.
     */
    public static final class drawable {
        public static final int accident_big = 2130837504;
        public static final int accident_small = 2130837505;
        public static final int add_road = 2130837506;
        public static final int add_road_focus = 2130837507;
        public static final int added = 2130837508;
        public static final int back = 2130837509;
        public static final int back_focus = 2130837510;
        public static final int back_to_home = 2130837511;
        public static final int back_to_home_focus = 2130837512;
        public static final int block = 2130837513;
        public static final int blocker = 2130837514;
        public static final int blockest = 2130837515;
        public static final int btn_all_road = 2130837516;
        public static final int btn_all_road_focus = 2130837517;
        public static final int btn_around = 2130837518;
        public static final int btn_around_focus = 2130837519;
        public static final int btn_business = 2130837520;
        public static final int btn_business_focus = 2130837521;
        public static final int btn_more = 2130837522;
        public static final int btn_more_focus = 2130837523;
        public static final int btn_query = 2130837524;
        public static final int btn_query_focus = 2130837525;
        public static final int btn_remind = 2130837526;
        public static final int btn_remind_focus = 2130837527;
        public static final int btn_report = 2130837528;
        public static final int btn_report_press = 2130837529;
        public static final int btn_road = 2130837530;
        public static final int btn_road_focus = 2130837531;
        public static final int btn_save = 2130837532;
        public static final int btn_save_focus = 2130837533;
        public static final int btn_trace = 2130837534;
        public static final int btn_trace_focus = 2130837535;
        public static final int btn_work = 2130837536;
        public static final int btn_work_focus = 2130837537;
        public static final int button_delete = 2130837538;
        public static final int change_volume = 2130837539;
        public static final int channel_base = 2130837540;
        public static final int channel_table = 2130837541;
        public static final int citytips_back = 2130837542;
        public static final int clear_content = 2130837543;
        public static final int clear_content_focus = 2130837544;
        public static final int commit = 2130837545;
        public static final int compass_arrow = 2130837546;
        public static final int compass_back = 2130837547;
        public static final int compass_direction = 2130837548;
        public static final int delete = 2130837549;
        public static final int delete_focus = 2130837550;
        public static final int delete_normal = 2130837551;
        public static final int dot = 2130837552;
        public static final int dot_back = 2130837553;
        public static final int dot_focus = 2130837554;
        public static final int down_default = 2130837555;
        public static final int drag_down = 2130837556;
        public static final int drag_up = 2130837557;
        public static final int dropdown_list_bg = 2130837558;
        public static final int feedback_see_list = 2130837559;
        public static final int feedback_see_list_focus = 2130837560;
        public static final int frame = 2130837561;
        /**
         * The g_, r_ and y_ series each hold ten names, zero through nine, numbered in name order:
         * g_eight is entry 58, g_one 62 and g_zero 67. So g_zero + 1 is not g_one, and no arithmetic
         * maps a digit to its drawable. Choose each one by name, for example through a table indexed
         * by digit.
         */
        public static final int g_eight = 2130837562;
        public static final int g_five = 2130837563;
        public static final int g_four = 2130837564;
        public static final int g_nine = 2130837565;
        public static final int g_one = 2130837566;
        public static final int g_seven = 2130837567;
        public static final int g_six = 2130837568;
        public static final int g_three = 2130837569;
        public static final int g_two = 2130837570;
        public static final int g_zero = 2130837571;
        public static final int go_default = 2130837572;
        public static final int go_selected = 2130837573;
        public static final int guide_home = 2130837574;
        public static final int guide_live = 2130837575;
        public static final int guide_query = 2130837576;
        public static final int ic_btn_clear = 2130837577;
        public static final int icon = 2130837578;
        public static final int icon_front = 2130837579;
        public static final int icon_person = 2130837580;
        public static final int input = 2130837581;
        public static final int interactive_button = 2130837582;
        public static final int light = 2130837583;
        public static final int live_background = 2130837584;
        public static final int live_split = 2130837585;
        public static final int locate = 2130837586;
        public static final int logo_about = 2130837587;
        public static final int main_bottom_back = 2130837588;
        public static final int main_topbar = 2130837589;
        public static final int mapback = 2130837590;
        public static final int more_item_press_color = 2130837591;
        public static final int no_add = 2130837592;
        public static final int num_back = 2130837593;
        public static final int off = 2130837594;
        public static final int on = 2130837595;
        /**
         * This value falls outside the name-ordered run. Entries 0x000 to 0x153 cover accident_big to
         * y_zero. opacity, screen_background_black, translucent_background, translucent_background_90,
         * transparent_background, trend_color and trend_meta_color take 0x154 to 0x15A instead.
         * Renumbering by position in this list would swap those resources.
         */
        public static final int opacity = 2130837846;
        public static final int other_construct = 2130837596;
        public static final int other_danger = 2130837597;
        public static final int other_drunk = 2130837598;
        public static final int other_tempcontrol = 2130837599;
        public static final int overlay = 2130837600;
        public static final int play_volume_progressdrawable = 2130837601;
        public static final int play_volume_thumb = 2130837602;
        public static final int popup_simple = 2130837603;
        public static final int progress_horizontal = 2130837604;
        public static final int progressbarcolor = 2130837605;
        public static final int query_edit_back = 2130837606;
        public static final int r_eight = 2130837607;
        public static final int r_five = 2130837608;
        public static final int r_four = 2130837609;
        public static final int r_nine = 2130837610;
        public static final int r_one = 2130837611;
        public static final int r_seven = 2130837612;
        public static final int r_six = 2130837613;
        public static final int r_three = 2130837614;
        public static final int r_two = 2130837615;
        public static final int r_zero = 2130837616;
        public static final int radio = 2130837617;
        public static final int radio_focus = 2130837618;
        public static final int refresh_time_back = 2130837619;
        public static final int repeat_background = 2130837620;
        public static final int repeat_bottombar = 2130837621;
        public static final int repeat_live_background = 2130837622;
        public static final int repeat_topbar = 2130837623;
        public static final int repeat_volume_bottombar = 2130837624;
        public static final int repeat_work_bottom = 2130837625;
        public static final int report_accident = 2130837626;
        public static final int report_congestion = 2130837627;
        public static final int report_other = 2130837628;
        public static final int report_taskbar = 2130837629;
        public static final int save = 2130837630;
        public static final int save_focus = 2130837631;
        public static final int screen_background_black = 2130837847;
        public static final int search_back = 2130837632;
        public static final int select_flag = 2130837633;
        public static final int selector_add = 2130837634;
        public static final int selector_add_more_road = 2130837635;
        public static final int selector_add_road = 2130837636;
        public static final int selector_all_road = 2130837637;
        public static final int selector_around = 2130837638;
        public static final int selector_back = 2130837639;
        public static final int selector_btn_report = 2130837640;
        public static final int selector_business = 2130837641;
        public static final int selector_dele_icon = 2130837642;
        public static final int selector_dele_road = 2130837643;
        public static final int selector_delete = 2130837644;
        public static final int selector_dot = 2130837645;
        public static final int selector_drag = 2130837646;
        public static final int selector_front_user = 2130837647;
        public static final int selector_go = 2130837648;
        public static final int selector_history_trace = 2130837649;
        public static final int selector_light = 2130837650;
        public static final int selector_map_btn = 2130837651;
        public static final int selector_more = 2130837652;
        public static final int selector_more_item = 2130837653;
        public static final int selector_query = 2130837654;
        public static final int selector_radio = 2130837655;
        public static final int selector_remind = 2130837656;
        public static final int selector_road = 2130837657;
        public static final int selector_save = 2130837658;
        public static final int selector_sina = 2130837659;
        public static final int selector_tencent = 2130837660;
        public static final int selector_work = 2130837661;
        public static final int send_message_block = 2130837662;
        public static final int share = 2130837663;
        public static final int sound_logo = 2130837664;
        public static final int splash_logo = 2130837665;
        public static final int splash_newyear = 2130837666;
        public static final int split = 2130837667;
        public static final int synchronous_sina = 2130837668;
        public static final int synchronous_sina_select = 2130837669;
        public static final int synchronous_tencent = 2130837670;
        public static final int synchronous_tencent_select = 2130837671;
        public static final int tips_logo = 2130837672;
        public static final int translucent_background = 2130837848;
        public static final int translucent_background_90 = 2130837849;
        /**
         * transparent (0x7F0200A9), transparent_background (0x7F02015A) and R$color.transparent
         * (2131165222) are three different IDs and cannot stand in for one another.
         */
        public static final int transparent = 2130837673;
        public static final int transparent_background = 2130837850;
        /**
         * trend_color also exists as R$color.trend_color (2131165224). Both compile as int, so taking
         * the wrong class's field builds cleanly and misbehaves only at run time.
         */
        public static final int trend_color = 2130837844;
        public static final int trend_meta_color = 2130837845;
        public static final int umeng_fb_bar_bg = 2130837674;
        public static final int umeng_fb_blank_selector = 2130837675;
        public static final int umeng_fb_bottom_banner = 2130837676;
        public static final int umeng_fb_dev_bubble = 2130837677;
        public static final int umeng_fb_gradient_green = 2130837678;
        public static final int umeng_fb_gradient_orange = 2130837679;
        public static final int umeng_fb_gray_frame = 2130837680;
        public static final int umeng_fb_list_item = 2130837681;
        public static final int umeng_fb_list_item_pressed = 2130837682;
        public static final int umeng_fb_list_item_selector = 2130837683;
        public static final int umeng_fb_point_new = 2130837684;
        public static final int umeng_fb_point_normal = 2130837685;
        public static final int umeng_fb_see_list_selector = 2130837686;
        public static final int umeng_fb_statusbar_icon = 2130837687;
        public static final int umeng_fb_submit_selector = 2130837688;
        public static final int umeng_fb_top_banner = 2130837689;
        public static final int umeng_fb_user_bubble = 2130837690;
        public static final int umeng_fb_write_normal = 2130837691;
        public static final int umeng_fb_write_pressed = 2130837692;
        public static final int umeng_fb_write_selector = 2130837693;
        public static final int umeng_share_bg_gridview = 2130837694;
        public static final int umeng_share_bg_shareitem_nor = 2130837695;
        public static final int umeng_share_bg_shareitem_sel = 2130837696;
        public static final int umeng_share_face_01 = 2130837697;
        public static final int umeng_share_face_02 = 2130837698;
        public static final int umeng_share_face_03 = 2130837699;
        public static final int umeng_share_face_04 = 2130837700;
        public static final int umeng_share_face_05 = 2130837701;
        public static final int umeng_share_face_06 = 2130837702;
        public static final int umeng_share_face_07 = 2130837703;
        public static final int umeng_share_face_08 = 2130837704;
        public static final int umeng_share_face_09 = 2130837705;
        public static final int umeng_share_face_10 = 2130837706;
        public static final int umeng_share_face_11 = 2130837707;
        public static final int umeng_share_face_12 = 2130837708;
        public static final int umeng_share_gridview_item = 2130837709;
        public static final int umeng_share_gridview_item_sel = 2130837710;
        public static final int umeng_share_locate = 2130837711;
        public static final int umeng_share_logo_doub = 2130837712;
        public static final int umeng_share_logo_renren = 2130837713;
        public static final int umeng_share_logo_sina = 2130837714;
        public static final int umeng_share_logo_tenc = 2130837715;
        public static final int umeng_share_send = 2130837716;
        public static final int umeng_share_send_button_nor = 2130837717;
        public static final int umeng_share_send_button_sel = 2130837718;
        public static final int umeng_share_shareitem = 2130837719;
        public static final int umeng_share_shareto = 2130837720;
        public static final int umeng_share_shareto_stroke = 2130837721;
        public static final int umeng_share_shareto_title = 2130837722;
        public static final int umeng_share_update_bottom = 2130837723;
        public static final int umeng_share_update_button = 2130837724;
        public static final int umeng_share_update_button_nor = 2130837725;
        public static final int umeng_share_update_button_sel = 2130837726;
        public static final int umeng_share_update_main = 2130837727;
        public static final int umeng_socialize_action_item_bg = 2130837728;
        public static final int umeng_socialize_action_like = 2130837729;
        public static final int umeng_socialize_action_personal_icon = 2130837730;
        public static final int umeng_socialize_action_personal_normal = 2130837731;
        public static final int umeng_socialize_action_personal_selected = 2130837732;
        public static final int umeng_socialize_action_share_icon = 2130837733;
        public static final int umeng_socialize_action_share_normal = 2130837734;
        public static final int umeng_socialize_action_share_selected = 2130837735;
        public static final int umeng_socialize_action_unlike = 2130837736;
        public static final int umeng_socialize_actionbar_bg = 2130837737;
        public static final int umeng_socialize_at_button = 2130837738;
        public static final int umeng_socialize_at_label_bg = 2130837739;
        public static final int umeng_socialize_at_normal = 2130837740;
        public static final int umeng_socialize_at_search_bg = 2130837741;
        public static final int umeng_socialize_at_selected = 2130837742;
        public static final int umeng_socialize_bind_bg = 2130837743;
        public static final int umeng_socialize_bind_bt = 2130837744;
        public static final int umeng_socialize_bind_select_bg = 2130837745;
        public static final int umeng_socialize_button_blue = 2130837746;
        public static final int umeng_socialize_button_grey = 2130837747;
        public static final int umeng_socialize_button_grey_blue = 2130837748;
        public static final int umeng_socialize_button_red = 2130837749;
        public static final int umeng_socialize_button_red_blue = 2130837750;
        public static final int umeng_socialize_button_white = 2130837751;
        public static final int umeng_socialize_button_white_blue = 2130837752;
        public static final int umeng_socialize_checked = 2130837753;
        public static final int umeng_socialize_comment_bg = 2130837754;
        public static final int umeng_socialize_comment_icon = 2130837755;
        public static final int umeng_socialize_comment_item_bg_shape = 2130837756;
        public static final int umeng_socialize_comment_normal = 2130837757;
        public static final int umeng_socialize_comment_selected = 2130837758;
        public static final int umeng_socialize_commnet_header_bg = 2130837759;
        public static final int umeng_socialize_default_avatar = 2130837760;
        public static final int umeng_socialize_divider_line = 2130837761;
        public static final int umeng_socialize_douban_off = 2130837762;
        public static final int umeng_socialize_douban_on = 2130837763;
        public static final int umeng_socialize_fetch_image = 2130837764;
        public static final int umeng_socialize_fetch_image_disabled = 2130837765;
        public static final int umeng_socialize_fetch_location = 2130837766;
        public static final int umeng_socialize_fetch_location_disabled = 2130837767;
        public static final int umeng_socialize_gmail = 2130837768;
        public static final int umeng_socialize_input_bar = 2130837769;
        public static final int umeng_socialize_light_bar_bg = 2130837770;
        public static final int umeng_socialize_location_grey = 2130837771;
        public static final int umeng_socialize_location_ic = 2130837772;
        public static final int umeng_socialize_location_mark = 2130837773;
        public static final int umeng_socialize_location_off = 2130837774;
        public static final int umeng_socialize_location_on = 2130837775;
        public static final int umeng_socialize_nav_bar_bg = 2130837776;
        public static final int umeng_socialize_pulltorefresh_arrow = 2130837777;
        public static final int umeng_socialize_pv = 2130837778;
        public static final int umeng_socialize_qq_login = 2130837779;
        public static final int umeng_socialize_qzone_off = 2130837780;
        public static final int umeng_socialize_qzone_on = 2130837781;
        public static final int umeng_socialize_renren_off = 2130837782;
        public static final int umeng_socialize_renren_on = 2130837783;
        public static final int umeng_socialize_search_icon = 2130837784;
        public static final int umeng_socialize_shape_bt = 2130837785;
        public static final int umeng_socialize_shape_cyan = 2130837786;
        public static final int umeng_socialize_shape_hollow_grey = 2130837787;
        public static final int umeng_socialize_shape_red = 2130837788;
        public static final int umeng_socialize_shape_solid_black = 2130837789;
        public static final int umeng_socialize_shape_solid_grey = 2130837790;
        public static final int umeng_socialize_shape_yellow = 2130837791;
        public static final int umeng_socialize_share_to_button = 2130837792;
        public static final int umeng_socialize_share_transparent_corner = 2130837793;
        public static final int umeng_socialize_sidebar_normal = 2130837794;
        public static final int umeng_socialize_sidebar_selected = 2130837795;
        public static final int umeng_socialize_sidebar_selector = 2130837796;
        public static final int umeng_socialize_sina_off = 2130837797;
        public static final int umeng_socialize_sina_on = 2130837798;
        public static final int umeng_socialize_slate_bg = 2130837799;
        public static final int umeng_socialize_sms = 2130837800;
        public static final int umeng_socialize_switchbutton_bottom = 2130837801;
        public static final int umeng_socialize_switchbutton_btn_pressed = 2130837802;
        public static final int umeng_socialize_switchbutton_btn_unpressed = 2130837803;
        public static final int umeng_socialize_switchbutton_frame = 2130837804;
        public static final int umeng_socialize_switchbutton_mask = 2130837805;
        public static final int umeng_socialize_title_back_bt = 2130837806;
        public static final int umeng_socialize_title_back_bt_normal = 2130837807;
        public static final int umeng_socialize_title_back_bt_selected = 2130837808;
        public static final int umeng_socialize_title_right_bt = 2130837809;
        public static final int umeng_socialize_title_right_bt_normal = 2130837810;
        public static final int umeng_socialize_title_right_bt_selected = 2130837811;
        public static final int umeng_socialize_title_tab_button_left = 2130837812;
        public static final int umeng_socialize_title_tab_button_right = 2130837813;
        public static final int umeng_socialize_title_tab_left_normal = 2130837814;
        public static final int umeng_socialize_title_tab_left_pressed = 2130837815;
        public static final int umeng_socialize_title_tab_right_normal = 2130837816;
        public static final int umeng_socialize_title_tab_right_pressed = 2130837817;
        public static final int umeng_socialize_tx_off = 2130837818;
        public static final int umeng_socialize_tx_on = 2130837819;
        public static final int umeng_socialize_ucenter_hbg = 2130837820;
        public static final int umeng_xp_zhanwei = 2130837821;
        public static final int user_position = 2130837822;
        public static final int volume_thumb_press = 2130837823;
        /**
         * The field name must match the drawable's resource name exactly. Renaming only the field
         * breaks the link to the file.
         */
        public static final int voulume_backround = 2130837824;
        public static final int weather_back = 2130837825;
        public static final int wheel_bg = 2130837826;
        public static final int wheel_val = 2130837827;
        public static final int work_add_road = 2130837828;
        public static final int work_add_road_focus = 2130837829;
        public static final int work_bottom_back = 2130837830;
        public static final int work_dele_road = 2130837831;
        public static final int work_dele_road_focus = 2130837832;
        public static final int write_corner = 2130837833;
        public static final int y_eight = 2130837834;
        public static final int y_five = 2130837835;
        public static final int y_four = 2130837836;
        public static final int y_nine = 2130837837;
        public static final int y_one = 2130837838;
        public static final int y_seven = 2130837839;
        public static final int y_six = 2130837840;
        public static final int y_three = 2130837841;
        public static final int y_two = 2130837842;
        public static final int y_zero = 2130837843;
    }

    /**
     * Layout IDs, type 0x03, for setContentView and LayoutInflater. All 90 entries run contiguously in
     * name order: channel_front is 2130903040 = 0x7F030000 and viewpager_item_null is 2130903129 =
     * 0x7F030059. Adding a layout whose name sorts in the middle shifts every later value by one. Any
     * of these ints kept beyond a single build could then point at the wrong layout, so store the name
     * and resolve it when needed.
     */
    public static final class layout {
        public static final int channel_front = 2130903040;
        public static final int channel_work = 2130903041;
        public static final int forward_vms = 2130903042;
        public static final int gallery_resource = 2130903043;
        public static final int guide_last_img = 2130903044;
        public static final int header_bar = 2130903045;
        public static final int item_add_road = 2130903046;
        public static final int item_alert_geo = 2130903047;
        public static final int item_alert_geo_item = 2130903048;
        public static final int item_channel = 2130903049;
        public static final int item_city = 2130903050;
        public static final int item_dele_road = 2130903051;
        public static final int item_history_trace = 2130903052;
        public static final int item_no_textview = 2130903053;
        /**
         * The same name exists as R$id.item_progress_large (2131427357). Passing this layout ID to
         * findViewById, or the view ID to inflate, type-checks as int but finds nothing at run time.
         */
        public static final int item_progress_large = 2130903054;
        public static final int item_push = 2130903055;
        public static final int item_recommend = 2130903056;
        public static final int item_remind = 2130903057;
        public static final int item_traffic_trends = 2130903058;
        public static final int list_item = 2130903059;
        public static final int listview_add_road_item = 2130903060;
        public static final int listview_normal_item = 2130903061;
        public static final int listview_remind_item = 2130903062;
        public static final int page_about = 2130903063;
        public static final int page_add_road = 2130903064;
        public static final int page_alert = 2130903065;
        public static final int page_city = 2130903066;
        public static final int page_dele_road = 2130903067;
        public static final int page_edit_alert = 2130903068;
        public static final int page_guide = 2130903069;
        public static final int page_help = 2130903070;
        public static final int page_home = 2130903071;
        public static final int page_live = 2130903072;
        public static final int page_more = 2130903073;
        public static final int page_push = 2130903074;
        public static final int page_query = 2130903075;
        /**
         * The field name must match the layout's resource name exactly. Renaming only the field breaks
         * the link to the file.
         */
        public static final int page_recomment = 2130903076;
        public static final int page_remind = 2130903077;
        public static final int page_splash = 2130903078;
        public static final int page_web = 2130903079;
        public static final int page_work = 2130903080;
        public static final int report_traffic = 2130903081;
        public static final int screen_geo_detail = 2130903082;
        public static final int screen_vms = 2130903083;
        public static final int time_picker = 2130903084;
        public static final int umeng_analytics_download_notification = 2130903085;
        public static final int umeng_common_download_notification = 2130903086;
        public static final int umeng_fb_atom = 2130903087;
        public static final int umeng_fb_conversation = 2130903088;
        public static final int umeng_fb_conversation_item = 2130903089;
        public static final int umeng_fb_conversations = 2130903090;
        public static final int umeng_fb_conversations_item = 2130903091;
        public static final int umeng_fb_download_notification = 2130903092;
        public static final int umeng_fb_list_item = 2130903093;
        public static final int umeng_fb_new_reply_alert_dialog = 2130903094;
        public static final int umeng_fb_send_feedback = 2130903095;
        public static final int umeng_share_shareto = 2130903096;
        public static final int umeng_share_topics = 2130903097;
        public static final int umeng_share_update = 2130903098;
        public static final int umeng_socialize_actionbar = 2130903099;
        public static final int umeng_socialize_at_item = 2130903100;
        public static final int umeng_socialize_at_list = 2130903101;
        public static final int umeng_socialize_at_list_item = 2130903102;
        public static final int umeng_socialize_at_overlay = 2130903103;
        public static final int umeng_socialize_at_view = 2130903104;
        public static final int umeng_socialize_base_alert_dialog = 2130903105;
        public static final int umeng_socialize_base_alert_dialog_button = 2130903106;
        public static final int umeng_socialize_bind_select_dialog = 2130903107;
        public static final int umeng_socialize_comment_detail = 2130903108;
        public static final int umeng_socialize_comment_detail_nomap = 2130903109;
        public static final int umeng_socialize_comment_item = 2130903110;
        public static final int umeng_socialize_comment_more = 2130903111;
        public static final int umeng_socialize_comment_view = 2130903112;
        public static final int umeng_socialize_composer_header = 2130903113;
        public static final int umeng_socialize_failed_load_page = 2130903114;
        public static final int umeng_socialize_full_alert_dialog = 2130903115;
        public static final int umeng_socialize_full_alert_dialog_item = 2130903116;
        public static final int umeng_socialize_full_curtain = 2130903117;
        public static final int umeng_socialize_oauth_dialog = 2130903118;
        public static final int umeng_socialize_platform_item_simple = 2130903119;
        public static final int umeng_socialize_platform_selector_dialog = 2130903120;
        public static final int umeng_socialize_post_comment = 2130903121;
        public static final int umeng_socialize_post_comment_platform = 2130903122;
        public static final int umeng_socialize_post_share = 2130903123;
        public static final int umeng_socialize_pull_to_refresh_header = 2130903124;
        public static final int umeng_socialize_simple_spinner_item = 2130903125;
        public static final int umeng_socialize_titile_bar = 2130903126;
        public static final int umeng_socialize_ucenter = 2130903127;
        public static final int umeng_socialize_ucenter_platform_item = 2130903128;
        public static final int viewpager_item_null = 2130903129;
    }

    /**
     * Style IDs, type 0x0A. In a field name, an underscore stands for a dot in the style name:
     * Theme_SolveZo_Dark is the style Theme.SolveZo.Dark, which takes Theme.SolveZo as parent by
     * its dotted name unless it declares another parent. Apply a theme with setTheme before any view
     * is inflated; views built earlier keep the old attributes.
     */
    public static final class style {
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

    /**
     * XML resource IDs, type 0x05: alarm_prefs is 2131034112 = 0x7F050000, entry 0, and preferences is
     * entry 1.
     */
    public static final class xml {
        public static final int alarm_prefs = 2131034112;
        public static final int preferences = 2131034113;
    }
}
