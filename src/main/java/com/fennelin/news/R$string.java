/*
 * Maps each string resource name of the app to the int identifier that Android's Resources,
 * Context.getString or TextView.setText expect. The class holds only identifiers: the text itself
 * lives in the app's resources, so editing a value here never changes any wording. Every field is
 * a public static final int set from a literal, which makes it a compile-time constant. Java
 * inlines such constants at each use site, so another class sees a changed value only after it is
 * rebuilt too. The class keeps no state and has no methods, so no call order applies.
 */
package com.fennelin.news;

/**
 * Declared final so no subclass can add or shadow identifiers. Every member is static, so callers
 * write the class name and never need an instance.
 */
public final class R$string
{
  public static final int Copyright = 2131165383;
  /**
   * QQ and QQ_content are separate from the lowercase qq, qq_login and qq_client_inavailable
   * further down. Each has its own number, so the exact spelling and case pick the resource.
   */
  public static final int QQ = 2131165381;
  public static final int QQ_content = 2131165382;
  /**
   * about_us, about_us_left and about_us_right are three independent identifiers, 2131165278,
   * 2131165384 and 2131165385. Reading one never yields the text of the others.
   */
  public static final int about_us = 2131165278;
  public static final int about_us_left = 2131165384;
  public static final int about_us_right = 2131165385;
  public static final int activity_area = 2131165370;
  public static final int ad = 2131165420;
  public static final int all_complete = 2131165307;
  public static final int app_downloading = 2131165250;
  public static final int app_name = 2131165255;
  public static final int ask_is_download = 2131165325;
  public static final int atlas = 2131165374;
  public static final int bad = 2131165424;
  public static final int big = 2131165288;
  public static final int can_not_find_version_name = 2131165369;
  /**
   * cancel (2131165304) and cancle (2131165432) are two distinct resources. A wording change made
   * behind one leaves the other as it was, so each name in use has to be changed on its own.
   */
  public static final int cancel = 2131165304;
  public static final int cancle = 2131165432;
  public static final int change = 2131165434;
  /**
   * check_update (2131165318) and check_updata (2131165260) likewise point at different resources,
   * even though their names differ by a single letter.
   */
  public static final int check_update = 2131165318;
  public static final int check_updata = 2131165260;
  public static final int clean_cache = 2131165271;
  public static final int click_add_channel = 2131165281;
  public static final int click_jump = 2131165416;
  public static final int click_refresh_tips = 2131165333;
  public static final int click_select_city = 2131165287;
  public static final int close = 2131165373;
  public static final int collect = 2131165268;
  public static final int comment_tv_desc = 2131165339;
  public static final int commit = 2131165417;
  public static final int complete_newslist = 2131165285;
  public static final int confirm = 2131165303;
  public static final int copy = 2131165413;
  public static final int copy_link = 2131165348;
  public static final int copyright = 2131165367;
  public static final int current_vision = 2131165358;
  public static final int day_modle = 2131165386;
  public static final int delete_history = 2131165409;
  public static final int description = 2131165310;
  public static final int disclaimer = 2131165365;
  public static final int disinterest = 2131165269;
  public static final int disinterest_prompt = 2131165294;
  public static final int douban = 2131165230;
  public static final int download_faield = 2131165249;
  public static final int download_image = 2131165279;
  public static final int dropbox = 2131165240;
  public static final int email = 2131165225;
  public static final int error_network = 2131165295;
  public static final int error_nodata = 2131165296;
  public static final int evernote = 2131165232;
  public static final int facebook = 2131165221;
  public static final int failed_to_start_incentive_page = 2131165248;
  /**
   * feed_back (2131165317) and feedback (2131165259) are separate identifiers, and so is
   * umeng_fb_feedback further down. Code must keep using whichever exact name it already looks up.
   */
  public static final int feed_back = 2131165317;
  public static final int feedback = 2131165259;
  public static final int finish = 2131165192;
  public static final int flickr = 2131165238;
  public static final int foursquare = 2131165235;
  public static final int get_newslist_ing = 2131165284;
  public static final int google_plus_client_inavailable = 2131165210;
  public static final int googleplus = 2131165234;
  public static final int has_no_choice = 2131165430;
  public static final int head = 2131165398;
  public static final int hint = 2131165297;
  public static final int hot_comment_label = 2131165352;
  public static final int hot_search = 2131165408;
  public static final int incentive_title = 2131165247;
  public static final int input_key = 2131165433;
  public static final int input_suggest = 2131165344;
  public static final int instagram = 2131165242;
  public static final int instagram_client_inavailable = 2131165213;
  public static final int kaixin = 2131165224;
  public static final int lastest_comment_label = 2131165354;
  public static final int left = 2131165427;
  public static final int left_menu_login_text = 2131165313;
  public static final int linkedin = 2131165233;
  public static final int list_friends = 2131165200;
  public static final int load_fail = 2131165400;
  public static final int load_finsh = 2131165405;
  public static final int load_succeed = 2131165399;
  /**
   * loading, loading_bottom_msg, loading_mainlist_msg, loading_more and seacher_loading each have
   * their own number. Swapping one constant for another therefore shows different text even when
   * the names look alike.
   */
  public static final int loading = 2131165404;
  public static final int loading_bottom_msg = 2131165188;
  public static final int loading_mainlist_msg = 2131165305;
  public static final int loading_more = 2131165187;
  public static final int login_failure = 2131165312;
  public static final int login_sucess = 2131165311;
  public static final int longclick_delete_sort = 2131165282;
  public static final int look_result_btn_txt = 2131165351;
  public static final int mainbody_textsize = 2131165265;
  public static final int mainleft_login_before = 2131165266;
  public static final int mainleft_login_before2 = 2131165267;
  public static final int message_push = 2131165272;
  public static final int mingdao = 2131165245;
  public static final int mingdao_share_content = 2131165251;
  public static final int modify_name_tips = 2131165357;
  public static final int more = 2131165401;
  public static final int multi_share = 2131165196;
  public static final int my_channel = 2131165283;
  /**
   * my_collect/my_faverite, my_message/my_msg and my_setting/my_settings form three pairs. In each
   * pair the two names hold different numbers, so they are not aliases of each other.
   */
  public static final int my_collect = 2131165256;
  public static final int my_faverite = 2131165314;
  public static final int my_message = 2131165257;
  public static final int my_msg = 2131165315;
  public static final int my_setting = 2131165258;
  public static final int my_settings = 2131165316;
  public static final int neteasemicroblog = 2131165229;
  /**
   * network_disconnect, network_invalid and network_unavailable are distinct, as are error_network
   * and no_net elsewhere. That makes five separate identifiers, and a caller gets the text of
   * exactly the one it names.
   */
  public static final int network_disconnect = 2131165336;
  public static final int network_invalid = 2131165302;
  public static final int network_unavailable = 2131165301;
  public static final int new_guide = 2131165293;
  public static final int news_desc = 2131165349;
  /**
   * night_mode, night_on, night_off, normal_mode and day_modle are all separate resources. Turning
   * one switch label into another means changing the constant passed, not these values.
   */
  public static final int night_mode = 2131165261;
  public static final int night_off = 2131165320;
  public static final int night_on = 2131165319;
  public static final int no_collect_tips = 2131165332;
  public static final int no_comment_tips = 2131165337;
  public static final int no_data_tips = 2131165338;
  public static final int no_feeds_content = 2131165335;
  public static final int no_login_tips = 2131165334;
  public static final int no_msg_tips = 2131165331;
  public static final int no_need_update = 2131165327;
  public static final int no_net = 2131165410;
  /**
   * normal (2131165289) sits between big (2131165288) and small (2131165290), but these are only
   * three independent constants. No rule here makes big equal to normal minus one, so code should
   * name each constant and not add offsets.
   */
  public static final int normal = 2131165289;
  public static final int normal_mode = 2131165262;
  public static final int normal_setting = 2131165264;
  public static final int not_wifi_not_imageload = 2131165270;
  public static final int official_microblog = 2131165361;
  public static final int official_microblog_content = 2131165362;
  public static final int official_microblog_qq = 2131165364;
  public static final int official_qq = 2131165363;
  public static final int official_site = 2131165359;
  public static final int official_site_content = 2131165360;
  public static final int offline_download = 2131165263;
  public static final int offline_download_setting = 2131165274;
  public static final int offline_download_str = 2131165273;
  public static final int offlinedownload_cancel_hint = 2131165299;
  public static final int offlinedownload_empty_hint = 2131165300;
  public static final int offlinedownload_hint = 2131165298;
  public static final int old_msg = 2131165422;
  public static final int online_news_url = 2131165355;
  public static final int open = 2131165415;
  public static final int pic_shortcut_name = 2131165376;
  public static final int pinterest = 2131165237;
  public static final int pinterest_client_inavailable = 2131165212;
  public static final int pk_item_title = 2131165350;
  public static final int please_choice = 2131165419;
  public static final int product_formation = 2131165371;
  public static final int product_information = 2131165276;
  /**
   * The ptr_ group has four entries: pull (2131165387), release (2131165388), refreshing
   * (2131165389) and last_updated (2131165390). They are independent of the pull_to_refresh_ and
   * xlistview_ groups that carry similar wording.
   */
  public static final int ptr_last_updated = 2131165390;
  public static final int ptr_pull_to_refresh = 2131165387;
  public static final int ptr_refreshing = 2131165389;
  public static final int ptr_release_to_refresh = 2131165388;
  public static final int publish = 2131165346;
  /**
   * pull_to_refresh_pull_label, _release_label and _refreshing_label hold 2131165184, 2131165185
   * and 2131165186. The _from_bottom_ versions hold 2131165189 to 2131165191. Although runs of
   * numbers appear, nothing in this class ties them together, so code must name each constant
   * rather than count on adjacency.
   */
  public static final int pull_to_refresh = 2131165202;
  public static final int pull_to_refresh_from_bottom_pull_label = 2131165189;
  public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165191;
  public static final int pull_to_refresh_from_bottom_release_label = 2131165190;
  public static final int pull_to_refresh_pull_label = 2131165184;
  public static final int pull_to_refresh_refreshing_label = 2131165186;
  public static final int pull_to_refresh_release_label = 2131165185;
  public static final int push = 2131165372;
  public static final int push_notification = 2131165275;
  public static final int qq = 2131165236;
  public static final int qq_client_inavailable = 2131165211;
  public static final int qq_login = 2131165340;
  public static final int qzone = 2131165217;
  public static final int refresh = 2131165414;
  public static final int refresh_fail = 2131165403;
  public static final int refresh_succeed = 2131165402;
  /**
   * refreshing (2131165204), release_to_refresh (2131165203) and pull_to_refresh (2131165202) are
   * yet another trio, separate from the labelled versions above.
   */
  public static final int refreshing = 2131165204;
  public static final int relative_news_label = 2131165353;
  public static final int release_to_refresh = 2131165203;
  public static final int renren = 2131165223;
  public static final int repetition = 2131165425;
  public static final int report_hint = 2131165429;
  public static final int report_lord = 2131165426;
  public static final int report_title = 2131165418;
  public static final int retry_request = 2131165306;
  public static final int right_menu_login_text = 2131165321;
  /**
   * seacher, seacher_loading, seacher_news_empty and seacher_tip are spelled as shown. They are
   * distinct from search and search_text, which carry other numbers, so a lookup must use the
   * exact name.
   */
  public static final int seacher = 2131165435;
  public static final int seacher_loading = 2131165411;
  public static final int seacher_news_empty = 2131165412;
  public static final int seacher_tip = 2131165431;
  public static final int search = 2131165406;
  public static final int search_text = 2131165407;
  public static final int select_all_download = 2131165280;
  public static final int select_one_plat_at_least = 2131165199;
  public static final int send = 2131165345;
  public static final int sensitive = 2131165423;
  /**
   * server_url, online_news_url and upload_userinfo_path are string resources like the others.
   * Their actual values come from the resource table at run time, and only the identifiers are
   * stored in this class.
   */
  public static final int server_url = 2131165253;
  public static final int sex = 2131165421;
  public static final int shake2share = 2131165205;
  public static final int share = 2131165195;
  public static final int share_canceled = 2131165198;
  public static final int share_completed = 2131165197;
  public static final int share_failed = 2131165201;
  public static final int share_to = 2131165194;
  public static final int share_to_mingdao = 2131165252;
  public static final int share_to_qzone = 2131165246;
  public static final int sharing = 2131165193;
  public static final int shortmessage = 2131165226;
  public static final int sina_login = 2131165341;
  public static final int sinaweibo = 2131165215;
  public static final int small = 2131165290;
  public static final int sohumicroblog = 2131165227;
  public static final int sohusuishenkan = 2131165228;
  public static final int special_news = 2131165375;
  public static final int start_offline_download_image = 2131165286;
  public static final int synchronous_share = 2131165347;
  public static final int tell_friend_content = 2131165323;
  public static final int tell_wechat_content = 2131165322;
  public static final int tencent_login = 2131165342;
  public static final int tencentweibo = 2131165216;
  public static final int text_size = 2131165291;
  public static final int tip = 2131165428;
  public static final int tumblr = 2131165239;
  public static final int tv_plus_one = 2131165292;
  public static final int twitter = 2131165222;
  /**
   * The umeng_common_ constants carry their own cancel, continue and pause labels.
   * umeng_common_action_cancel (2131165440) is not the same resource as cancel or cancle, so
   * changing app text does not change it.
   */
  public static final int umeng_common_action_cancel = 2131165440;
  public static final int umeng_common_action_continue = 2131165439;
  public static final int umeng_common_action_info_exist = 2131165436;
  public static final int umeng_common_action_pause = 2131165438;
  public static final int umeng_common_download_failed = 2131165446;
  public static final int umeng_common_download_finish = 2131165447;
  public static final int umeng_common_download_notification_prefix = 2131165441;
  public static final int umeng_common_icon = 2131165450;
  public static final int umeng_common_info_interrupt = 2131165437;
  public static final int umeng_common_network_break_alert = 2131165445;
  public static final int umeng_common_patch_finish = 2131165448;
  public static final int umeng_common_pause_notification_prefix = 2131165442;
  public static final int umeng_common_silent_download_finish = 2131165449;
  public static final int umeng_common_start_download_notification = 2131165443;
  public static final int umeng_common_start_patch_notification = 2131165444;
  public static final int umeng_fb_back = 2131165452;
  public static final int umeng_fb_change_contact_title = 2131165455;
  public static final int umeng_fb_contact_email = 2131165469;
  public static final int umeng_fb_contact_info = 2131165456;
  public static final int umeng_fb_contact_info_hint = 2131165451;
  /**
   * umeng_fb_contact_key_qq, _email, _phone and _other hold 2131165474 to 2131165477. The plain
   * umeng_fb_contact_qq, _email, _phone and _other hold 2131165468 to 2131165471. The two sets are
   * separate resources with matching suffixes, and the orders within them differ.
   */
  public static final int umeng_fb_contact_key_email = 2131165475;
  public static final int umeng_fb_contact_key_other = 2131165477;
  public static final int umeng_fb_contact_key_phone = 2131165476;
  public static final int umeng_fb_contact_key_qq = 2131165474;
  public static final int umeng_fb_contact_other = 2131165471;
  public static final int umeng_fb_contact_phone = 2131165470;
  public static final int umeng_fb_contact_qq = 2131165468;
  public static final int umeng_fb_contact_save = 2131165463;
  public static final int umeng_fb_contact_update_at = 2131165486;
  public static final int umeng_fb_count_down = 2131165483;
  public static final int umeng_fb_feedback = 2131165462;
  public static final int umeng_fb_no_record_permission = 2131165485;
  /**
   * The single_msg and multiple_msg formatter entries are two separate identifiers, 2131165460 and
   * 2131165461. Nothing in this class chooses between them.
   */
  public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131165461;
  public static final int umeng_fb_notification_content_formatter_single_msg = 2131165460;
  public static final int umeng_fb_notification_ticker_text = 2131165459;
  public static final int umeng_fb_press_speech = 2131165478;
  public static final int umeng_fb_record_fail = 2131165484;
  public static final int umeng_fb_record_time_short = 2131165482;
  public static final int umeng_fb_release_cancel = 2131165480;
  public static final int umeng_fb_release_send = 2131165479;
  public static final int umeng_fb_reply_content_default = 2131165458;
  public static final int umeng_fb_reply_content_hint = 2131165487;
  public static final int umeng_fb_reply_date_default = 2131165488;
  public static final int umeng_fb_send = 2131165457;
  public static final int umeng_fb_send_fail = 2131165472;
  public static final int umeng_fb_sending = 2131165473;
  public static final int umeng_fb_slide_up_cancel = 2131165481;
  public static final int umeng_fb_time_minutes_ago = 2131165465;
  public static final int umeng_fb_time_pre_year_format = 2131165467;
  public static final int umeng_fb_time_right_now = 2131165464;
  public static final int umeng_fb_time_this_year_format = 2131165466;
  public static final int umeng_fb_title = 2131165453;
  public static final int umeng_fb_write_contact_title = 2131165454;
  /**
   * update_dlg_title, update_now, update_not_now, updating and no_need_update are five independent
   * identifiers. ask_is_download and can_not_find_version_name, earlier in the class, are also
   * separate.
   */
  public static final int update_dlg_title = 2131165328;
  public static final int update_not_now = 2131165330;
  public static final int update_now = 2131165329;
  public static final int updating = 2131165326;
  public static final int upload_userinfo_path = 2131165254;
  public static final int user_desc_default = 2131165356;
  public static final int user_guide = 2131165277;
  public static final int version_name = 2131165368;
  public static final int visit_website = 2131165366;
  public static final int vkontakte = 2131165241;
  public static final int waterfall_title_beauty = 2131165397;
  public static final int web = 2131165377;
  public static final int web_content = 2131165378;
  public static final int website = 2131165207;
  public static final int wechat = 2131165218;
  public static final int wechat_client_inavailable = 2131165209;
  public static final int wechat_login = 2131165343;
  public static final int wechatfavorite = 2131165220;
  public static final int wechatmoments = 2131165219;
  public static final int weibo = 2131165379;
  public static final int weibo_content = 2131165380;
  public static final int weibo_oauth_regiseter = 2131165206;
  public static final int weibo_upload_content = 2131165208;
  public static final int word_count_text = 2131165324;
  /**
   * The xlistview header has normal (2131165391), ready (2131165392) and loading (2131165393),
   * plus last_time (2131165394). The footer has only normal (2131165395) and ready (2131165396),
   * with no loading entry in this class. Footer code therefore cannot reuse header arithmetic to
   * find a loading label.
   */
  public static final int xlistview_footer_hint_normal = 2131165395;
  public static final int xlistview_footer_hint_ready = 2131165396;
  public static final int xlistview_header_hint_loading = 2131165393;
  public static final int xlistview_header_hint_normal = 2131165391;
  public static final int xlistview_header_hint_ready = 2131165392;
  public static final int xlistview_header_last_time = 2131165394;
  /**
   * yixin, yixinmoments and yixin_client_inavailable are three separate identifiers, just as the
   * other share targets in this class each keep their own distinct number.
   */
  public static final int yixin = 2131165243;
  public static final int yixin_client_inavailable = 2131165214;
  public static final int yixinmoments = 2131165244;
  public static final int you_have_bad = 2131165309;
  public static final int you_have_good = 2131165308;
  public static final int youdao = 2131165231;
}
