package com.solvezo;

/**
 * Layout IDs, type 0x03, for setContentView and LayoutInflater. All 90 entries run contiguously in
 * name order: channel_front is 2130903040 = 0x7F030000 and viewpager_item_null is 2130903129 =
 * 0x7F030059. Adding a layout whose name sorts in the middle shifts every later value by one. Any
 * of these ints kept beyond a single build could then point at the wrong layout, so store the name
 * and resolve it when needed.
 */
public final class R$layout {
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
