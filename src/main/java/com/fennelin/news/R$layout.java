/*
 * Declares named int constants for layout entries, each a literal, so every field is a
 * compile-time constant copied into any class that reads it, and a changed value reaches such
 * classes only when they are recompiled. The class has no methods and no state beyond these
 * values. The fields run from 2130903040 (hex 7F030000) to 2130903251 (hex 7F0300D3), a span of
 * 212 matching the 212 fields. That whole range lies below the dimension table's lowest value,
 * 2131099648, so a layout value never equals a dimension value. The declarations form two rising
 * runs with an unordered stretch between them.
 */
package com.fennelin.news;

/**
 * Can't be subclassed, and since every member is static any object made through the implicit
 * public constructor holds nothing.
 */
public final class R$layout {
    /**
     * The first run starts here and rises field by field to viewstub_search_listview at
     * 2130903246; activity_about itself is 2130903042, two above the class minimum held by
     * act_pull_to_refresh_sample much further down.
     */
    public static final int activity_about = 2130903042;
    public static final int activity_ad_detail = 2130903044;
    public static final int activity_atlas = 2130903046;
    public static final int activity_atlas_list = 2130903047;
    public static final int activity_collect_news = 2130903048;
    public static final int activity_comment_list = 2130903049;
    public static final int activity_guide_2 = 2130903057;
    public static final int activity_news_content = 2130903061;
    public static final int activity_offline_download_setting = 2130903062;
    public static final int activity_pic_scan = 2130903065;
    public static final int activity_search = 2130903067;
    public static final int activity_special_header = 2130903072;
    public static final int activity_special_subject_news = 2130903073;
    public static final int activity_splash = 2130903074;
    public static final int activity_waterfall = 2130903078;
    /**
     * The gap between activity_waterfall at 2130903078 and this field's 2130903082 is filled by
     * activity_waterfall2, atlas_list_title and atlas_title at 2130903079 through 2130903081,
     * declared in the last run, so the runs interleave in value though not in position.
     */
    public static final int atlas_viewstub_click_refresh = 2130903082;
    public static final int comment_sub_floor = 2130903083;
    public static final int dialog_app_update = 2130903086;
    public static final int dialog_comment = 2130903087;
    public static final int dialog_news_comment = 2130903091;
    public static final int dialog_progress = 2130903093;
    public static final int feed_back_suggest_main = 2130903096;
    public static final int fragment_atlas = 2130903100;
    public static final int fragment_channel = 2130903101;
    public static final int fragment_channel_manage = 2130903102;
    public static final int fragment_content_web = 2130903106;
    public static final int fragment_guide1 = 2130903107;
    public static final int fragment_guide2 = 2130903108;
    public static final int fragment_guide3 = 2130903109;
    public static final int fragment_guide4 = 2130903110;
    public static final int fragment_jokes_list = 2130903111;
    public static final int fragment_news_list = 2130903114;
    public static final int fragment_pic_channel = 2130903116;
    public static final int fragment_recommend_atlas = 2130903119;
    public static final int fragment_seacher_normal = 2130903120;
    public static final int infos_list = 2130903125;
    public static final int item_add_friend_list = 2130903126;
    public static final int item_atlas_one_pic = 2130903127;
    public static final int item_atlas_two_pic = 2130903128;
    public static final int item_channel = 2130903129;
    public static final int item_channel_manage = 2130903130;
    public static final int item_collect_news_big_img = 2130903131;
    public static final int item_collect_news_nopic = 2130903132;
    public static final int item_collect_news_normal_img = 2130903133;
    public static final int item_collect_news_onepic = 2130903134;
    public static final int item_collect_news_threepic = 2130903135;
    public static final int item_collect_news_txt_ad = 2130903136;
    public static final int item_collect_pic_onepic = 2130903137;
    public static final int item_content_extra_list = 2130903138;
    public static final int item_jokes = 2130903145;
    public static final int item_loading = 2130903146;
    public static final int item_my_msg_focus_me = 2130903148;
    public static final int item_my_msg_good_me = 2130903149;
    public static final int item_news_big_image = 2130903153;
    public static final int item_news_nopic = 2130903160;
    public static final int item_news_uniquepic = 2130903163;
    public static final int item_offline_download_channel = 2130903164;
    public static final int item_pic_channel_three_pic = 2130903166;
    public static final int item_pic_channel_three_pic_big_right = 2130903167;
    public static final int item_pic_channel_two_pic = 2130903168;
    public static final int item_search_hot_words = 2130903175;
    public static final int item_select_city = 2130903176;
    public static final int item_select_city_label = 2130903178;
    public static final int item_special_news_uniquepic = 2130903181;
    public static final int item_subject_news_header_tag = 2130903182;
    public static final int item_subject_news_nopic = 2130903183;
    public static final int item_tell_friend_list = 2130903184;
    public static final int layout_local_header = 2130903189;
    public static final int layout_network_disconnect = 2130903190;
    public static final int layout_special_subject_title = 2130903191;
    public static final int list_item_sub_floor = 2130903197;
    public static final int load_more = 2130903198;
    public static final int notification_remote = 2130903202;
    public static final int pop_seacher_word_list = 2130903206;
    public static final int seacher_item_loading = 2130903211;
    public static final int seacher_news_empty = 2130903212;
    public static final int stub_with_gif = 2130903216;
    public static final int stub_with_normal = 2130903217;
    /**
     * The umeng_fb_ layouts take thirteen consecutive values, 2130903220 through 2130903232;
     * umeng_common_download_notification, declared near the end at 2130903219, sits just below
     * them.
     */
    public static final int umeng_fb_activity_conversation = 2130903220;
    public static final int umeng_fb_audio_dialog = 2130903221;
    public static final int umeng_fb_contact = 2130903222;
    public static final int umeng_fb_contact_spinner = 2130903223;
    public static final int umeng_fb_fragment = 2130903224;
    public static final int umeng_fb_input_contact = 2130903225;
    public static final int umeng_fb_input_conversation = 2130903226;
    public static final int umeng_fb_input_conversation_audio = 2130903227;
    public static final int umeng_fb_list_item = 2130903228;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903229;
    public static final int umeng_fb_reply_item_audio = 2130903230;
    public static final int umeng_fb_reply_item_text = 2130903231;
    public static final int umeng_fb_welcome_item = 2130903232;
    public static final int viewstub_click_refresh = 2130903234;
    public static final int viewstub_content = 2130903235;
    /**
     * viewstub_no_collect at 2130903239 starts five viewstub_no_ fields on consecutive values up
     * to viewstub_no_network at 2130903243; viewstub_progress then skips to 2130903245 because
     * viewstub_normal, declared near the end, holds 2130903244.
     */
    public static final int viewstub_no_collect = 2130903239;
    public static final int viewstub_no_comment = 2130903240;
    public static final int viewstub_no_data = 2130903241;
    public static final int viewstub_no_msg = 2130903242;
    public static final int viewstub_no_network = 2130903243;
    public static final int viewstub_progress = 2130903245;
    public static final int viewstub_search_listview = 2130903246;
    /**
     * From here through activity_select_city the values follow no order, jumping from 2130903103
     * to 2130903238 on the next line, so a gap between two neighbours in this stretch can't be
     * read as an unused value.
     */
    public static final int fragment_collect_news = 2130903103;
    public static final int viewstub_main = 2130903238;
    public static final int item_userinfo_list = 2130903186;
    public static final int userinfo_list_header = 2130903233;
    public static final int activity_user_info = 2130903077;
    public static final int fragment_pic_scan_with_normal = 2130903117;
    /**
     * item_news_pk at 2130903162 lies between item_news_pics at 2130903161 in the last run and
     * item_news_uniquepic at 2130903163 in the first.
     */
    public static final int item_news_pk = 2130903162;
    public static final int item_grid_emoji = 2130903143;
    public static final int item_joke = 2130903144;
    public static final int item_user_comment = 2130903185;
    /**
     * activity_report at 2130903066 falls between activity_pic_scan at 2130903065 and
     * activity_search at 2130903067, both declared in the first run.
     */
    public static final int activity_report = 2130903066;
    public static final int dialog_news_share = 2130903092;
    public static final int item_share_dialog = 2130903179;
    public static final int activity_select_city = 2130903070;
    /**
     * The second rising run starts here at the class minimum, 2130903040, and climbs on every line
     * to the last field; a field added after that last line keeps the order only if its value is
     * above 2130903251.
     */
    public static final int act_pull_to_refresh_sample = 2130903040;
    public static final int act_sample = 2130903041;
    public static final int activity_account_manage = 2130903043;
    public static final int activity_add_friend = 2130903045;
    public static final int activity_doings_area = 2130903050;
    public static final int activity_feed_detail = 2130903051;
    public static final int activity_feedback = 2130903052;
    public static final int activity_friend_feeds = 2130903053;
    public static final int activity_friendlist = 2130903054;
    public static final int activity_good_list = 2130903055;
    /**
     * activity_guide at 2130903056 and activity_guide_login at 2130903058 straddle
     * activity_guide_2 at 2130903057, which is declared in the first run.
     */
    public static final int activity_guide = 2130903056;
    public static final int activity_guide_login = 2130903058;
    public static final int activity_main = 2130903059;
    public static final int activity_my_message = 2130903060;
    public static final int activity_original_web = 2130903063;
    public static final int activity_phone_login = 2130903064;
    public static final int activity_search_171 = 2130903068;
    public static final int activity_search_result_171 = 2130903069;
    public static final int activity_setting = 2130903071;
    public static final int activity_splash2 = 2130903075;
    public static final int activity_tell_friend = 2130903076;
    public static final int activity_waterfall2 = 2130903079;
    public static final int atlas_list_title = 2130903080;
    public static final int atlas_title = 2130903081;
    public static final int content_frame = 2130903084;
    public static final int detail_list_header = 2130903085;
    public static final int dialog_login_out = 2130903088;
    public static final int dialog_modify_name = 2130903089;
    public static final int dialog_modify_signature = 2130903090;
    public static final int dialog_select_image = 2130903094;
    /**
     * expandable_list_item at 2130903095 and feeds_list_header at 2130903097 leave 2130903096 to
     * feed_back_suggest_main in the first run.
     */
    public static final int expandable_list_item = 2130903095;
    public static final int feeds_list_header = 2130903097;
    public static final int footer_complete_view = 2130903098;
    public static final int footer_retry_requeset = 2130903099;
    public static final int fragment_collect_pic = 2130903104;
    public static final int fragment_content_extra = 2130903105;
    public static final int fragment_main = 2130903112;
    public static final int fragment_main_left = 2130903113;
    public static final int fragment_newslist_normal = 2130903115;
    public static final int fragment_read_comment_news = 2130903118;
    public static final int gv_item_good_head = 2130903121;
    public static final int header_mainleft_listview = 2130903122;
    public static final int header_poster_listview = 2130903123;
    public static final int header_select_city = 2130903124;
    public static final int item_correlation_recommend = 2130903139;
    public static final int item_detail_comment_list = 2130903140;
    public static final int item_ding_people_list = 2130903141;
    public static final int item_friend_feeds_list = 2130903142;
    public static final int item_mainleft = 2130903147;
    public static final int item_news_ad_app_dl = 2130903150;
    public static final int item_news_ad_app_dl_image = 2130903151;
    public static final int item_news_ad_text = 2130903152;
    public static final int item_news_content = 2130903154;
    public static final int item_news_data = 2130903155;
    public static final int item_news_date = 2130903156;
    public static final int item_news_image = 2130903157;
    public static final int item_news_live = 2130903158;
    public static final int item_news_middle_image = 2130903159;
    public static final int item_news_pics = 2130903161;
    public static final int item_pager_emoji = 2130903165;
    public static final int item_relative_gird = 2130903169;
    public static final int item_relative_list = 2130903170;
    public static final int item_seacher_list_word = 2130903171;
    public static final int item_seacher_news_nopic = 2130903172;
    public static final int item_seacher_news_pics = 2130903173;
    public static final int item_seacher_news_uniquepic = 2130903174;
    public static final int item_select_city_first = 2130903177;
    public static final int item_special_news_tag = 2130903180;
    public static final int item_waterfall = 2130903187;
    public static final int layout_content_extra_header = 2130903188;
    public static final int layout_title = 2130903192;
    public static final int layout_title_base = 2130903193;
    public static final int list_item_comment = 2130903194;
    public static final int list_item_comment_label = 2130903195;
    public static final int list_item_layout = 2130903196;
    public static final int menu_frame = 2130903199;
    public static final int menu_frame_two = 2130903200;
    public static final int new_data_toast = 2130903201;
    public static final int pop_comment = 2130903203;
    public static final int pop_doings_area = 2130903204;
    public static final int pop_news_content_setting = 2130903205;
    /**
     * The two pull_to_refresh_header_ fields take 2130903207 and 2130903208, just after
     * pop_seacher_word_list at 2130903206 in the first run.
     */
    public static final int pull_to_refresh_header_horizontal = 2130903207;
    public static final int pull_to_refresh_header_vertical = 2130903208;
    public static final int refresh_head = 2130903209;
    public static final int report_header = 2130903210;
    public static final int search_title_normal = 2130903213;
    public static final int search_title_selected = 2130903214;
    public static final int slidingmenu_main = 2130903215;
    public static final int toast_custom = 2130903218;
    public static final int umeng_common_download_notification = 2130903219;
    /**
     * viewstub_emoj_pan and viewstub_loading, at 2130903236 and 2130903237, fill the slot between
     * viewstub_content at 2130903235 and viewstub_main at 2130903238, four neighbouring values
     * drawn from all three parts of the class.
     */
    public static final int viewstub_emoj_pan = 2130903236;
    public static final int viewstub_loading = 2130903237;
    public static final int viewstub_normal = 2130903244;
    public static final int waterfall_layout_title = 2130903247;
    public static final int waterfall_load_more = 2130903248;
    public static final int xlistview_footer = 2130903249;
    public static final int xlistview_header = 2130903250;
    /**
     * xlistview_header2 holds the highest layout value, with xlistview_footer and xlistview_header
     * just below it at 2130903249 and 2130903250.
     */
    public static final int xlistview_header2 = 2130903251;
}
