/*
 * Integer IDs for the app's own attribute resources, all under the prefix 0x7f01 and spanning
 * 0x7f010000 to 0x7f010187. The fields are listed by name, but their values are numbered in other
 * runs, so names that are neighbours here can be far apart in value, while related names sit in
 * contiguous numeric blocks. An attribute ID identifies an attribute, not its value; a value is
 * obtained by resolving the ID against a theme or style. As constant fields, these values are
 * inlined into every class that reads them.
 */
package com.fennelin.news;

public final class R$attr
{

    /**
     * The five about_ entries fill 0x7f010081 to 0x7f010085 in an order unlike this listing:
     * about_bg 0x81, about_top_title_bg 0x82, about_version 0x83, about_item_bg 0x84,
     * about_img_night 0x85. Sorting by name and sorting by ID therefore give different sequences.
     */
    public static final int about_bg = 0x7f010081;
    public static final int about_img_night = 0x7f010085;
    public static final int about_item_bg = 0x7f010084;
    public static final int about_top_title_bg = 0x7f010082;
    public static final int about_version = 0x7f010083;
    /**
     * absListViewStyle at 0x7f010125 and listViewStyle at 0x7f010126 sit directly before the
     * plaColumn entries at 0x7f010127 to 0x7f01012a.
     */
    public static final int absListViewStyle = 0x7f010125;
    /**
     * accessibilityFocusable at 0x16d follows importantForAccessibility at 0x16c, inside the block
     * from layerType at 0x168 to splitMotionEvents at 0x177.
     */
    public static final int accessibilityFocusable = 0x7f01016d;
    /**
     * The 13 account_ entries are contiguous, running from account_base_bg at 0x91 to
     * account_quit_text at 0x9d (0x9d minus 0x91 plus 1 gives 13).
     */
    public static final int account_base_bg = 0x7f010091;
    public static final int account_bind_bg = 0x7f010093;
    public static final int account_bind_item_bg = 0x7f010094;
    public static final int account_bottom_item_title = 0x7f010096;
    public static final int account_icon_copy_url = 0x7f01009b;
    public static final int account_icon_qq_weibo = 0x7f010099;
    public static final int account_icon_sina_weibo = 0x7f010098;
    public static final int account_icon_wechat = 0x7f010097;
    public static final int account_icon_wechat_pyq = 0x7f01009a;
    public static final int account_item_bg = 0x7f010092;
    public static final int account_quit = 0x7f01009c;
    public static final int account_quit_text = 0x7f01009d;
    public static final int account_top_item_title = 0x7f010095;
    /**
     * action_bar_app_bg at 0xbe sits between joke_btn_text at 0xbd and live_sort at 0xbf.
     */
    public static final int action_bar_app_bg = 0x7f0100be;
    public static final int addStatesFromChildren = 0x7f010175;
    public static final int allDownloadChannelBackground = 0x7f01004d;
    public static final int alpha = 0x7f01015d;
    public static final int alwaysDrawnWithCache = 0x7f010174;
    public static final int animateLayoutChanges = 0x7f01016e;
    public static final int animationCache = 0x7f010172;
    /**
     * The atlas_ entries form two runs: 0xd1 to 0xd5, for the alpha, text colour, cover
     * background, recommend text colour and cover button entries, and 0xde to 0xe3.
     * ibtn_good_night takes 0xe0, the one value inside the second run.
     */
    public static final int atlas_back_btn = 0x7f0100de;
    public static final int atlas_btn_alpha = 0x7f0100d1;
    public static final int atlas_btn_cover = 0x7f0100d5;
    public static final int atlas_ibtn_collect = 0x7f0100e2;
    public static final int atlas_ibtn_comment = 0x7f0100e3;
    public static final int atlas_ibtn_download = 0x7f0100e1;
    public static final int atlas_ibtn_share = 0x7f0100df;
    public static final int atlas_img_cover_bg = 0x7f0100d3;
    public static final int atlas_recommend_text_color = 0x7f0100d4;
    public static final int atlas_text_color = 0x7f0100d2;
    /**
     * The three behind entries take 0x16 to 0x18, inside a run from mode at 0x13 to
     * selectorDrawable at 0x20. That run also holds viewAbove, viewBehind, touchModeAbove,
     * touchModeBehind, shadowDrawable, shadowWidth, fadeEnabled, fadeDegree and selectorEnabled.
     */
    public static final int behindOffset = 0x7f010016;
    public static final int behindScrollScale = 0x7f010018;
    public static final int behindWidth = 0x7f010017;
    public static final int bg_base = 0x7f010037;
    /**
     * border_color at 0x30 and border_width at 0x2f belong to a run from corner_radius at 0x2e
     * through oval at 0x32, the riv_ entries at 0x31 and 0x33 to 0x35, cover_visibility at 0x36
     * and bg_base at 0x37.
     */
    public static final int border_color = 0x7f010030;
    public static final int border_width = 0x7f01002f;
    /**
     * btn_back at 0xc9 immediately precedes the login_phone_ run at 0xca to 0xd0.
     */
    public static final int btn_back = 0x7f0100c9;
    public static final int cacheColorHint = 0x7f01017e;
    /**
     * channelManageBackground at 0x4e lies in a run from channelsBarBackground at 0x41 to
     * itemPKSignVSBackground at 0x59. The title entries and red_txt_color fill 0x38 to 0x40 just
     * before it, so 0x37 to 0x59 is unbroken.
     */
    public static final int channelManageBackground = 0x7f01004e;
    public static final int channel_select_arrow = 0x7f0100c8;
    public static final int channelsBarBackground = 0x7f010041;
    /**
     * choiceMode at 0x181 belongs to the 16 list-style entries from listSelector at 0x178 to
     * overScrollFooter at 0x187. overScrollFooter is the highest ID in this class.
     */
    public static final int choiceMode = 0x7f010181;
    /**
     * The four city_select_ entries are contiguous from 0x9e to 0xa1, between the account_ and
     * tell_friends_ blocks.
     */
    public static final int city_select_bg = 0x7f01009e;
    public static final int city_select_lable_bg = 0x7f0100a0;
    public static final int city_select_lable_title = 0x7f0100a1;
    public static final int city_select_search_bg = 0x7f01009f;
    /**
     * Names that match platform View attributes, such as clickable or padding, still carry this
     * app's 0x7f01 prefix. They are therefore different IDs from the same-named fields of
     * android.R.attr and cannot stand in for them in a lookup.
     */
    public static final int clickable = 0x7f01014f;
    public static final int clipChildren = 0x7f01016f;
    public static final int clipToPadding = 0x7f010170;
    /**
     * collect_indicator_bg at 0x72 is followed by the icn_no_ entries and icn_click_refresh at
     * 0x73 to 0x77, just below setting_bg at 0x78.
     */
    public static final int collect_indicator_bg = 0x7f010072;
    /**
     * comment_tv_bg 0x6a, comment_tv_icn 0x6b, comment_floors_bg 0x6c and label_comment_bg 0x6d
     * sit in an unbroken run from nick_txt_color at 0x5a to pop_icn_copy_comment at 0x71.
     */
    public static final int comment_floors_bg = 0x7f01006c;
    /**
     * comment_num at 0x116 is far from the other comment entries, next to iv_good_num_color at
     * 0x115 in the main_ block.
     */
    public static final int comment_num = 0x7f010116;
    public static final int comment_tv_bg = 0x7f01006a;
    public static final int comment_tv_icn = 0x7f01006b;
    public static final int commnet_number = 0x7f0100b9;
    public static final int contentDescription = 0x7f01015a;
    public static final int content_title_line = 0x7f01003f;
    public static final int corner_radius = 0x7f01002e;
    public static final int cover_visibility = 0x7f010036;
    public static final int descendantFocusability = 0x7f010176;
    /**
     * The six dialog_ entries take 0xb3 to 0xb8. They are followed by commnet_number 0xb9,
     * relative_news_title 0xba and the joke_ entries at 0xbb to 0xbd.
     */
    public static final int dialog_bg = 0x7f0100b3;
    public static final int dialog_content_bg = 0x7f0100b8;
    public static final int dialog_emoji_pan_bg = 0x7f0100b5;
    public static final int dialog_emoji_pan_selected_bg = 0x7f0100b6;
    public static final int dialog_et_bg = 0x7f0100b4;
    public static final int dialog_title_bg = 0x7f0100b7;
    public static final int dividerHeight = 0x7f010183;
    /**
     * The nine doings_ entries are contiguous from doings_refresh at 0x11b to doings_pb at 0x123,
     * in an order unlike this listing. waterfall_title_text_color comes next at 0x124.
     */
    public static final int doings_bg = 0x7f010120;
    public static final int doings_copy = 0x7f01011e;
    public static final int doings_more = 0x7f01011c;
    public static final int doings_open = 0x7f01011d;
    public static final int doings_pb = 0x7f010123;
    public static final int doings_pop_text_color = 0x7f01011f;
    public static final int doings_refresh = 0x7f01011b;
    public static final int doings_title = 0x7f010121;
    public static final int doings_title_text = 0x7f010122;
    public static final int drawSelectorOnTop = 0x7f010179;
    public static final int drawingCacheQuality = 0x7f010153;
    public static final int duplicateParentState = 0x7f010155;
    /**
     * The edit_ entries take 0x5c to 0x5e, between nick_desc_txt_color at 0x5b and icn_no_login at
     * 0x5f.
     */
    public static final int edit_btn_icn_icn = 0x7f01005d;
    public static final int edit_btn_txt_color = 0x7f01005c;
    public static final int edit_userinfo_btn_bg = 0x7f01005e;
    public static final int expand_all_bg = 0x7f01006e;
    public static final int fadeDegree = 0x7f01001e;
    public static final int fadeEnabled = 0x7f01001d;
    public static final int fadeScrollbars = 0x7f01013d;
    public static final int fadingEdge = 0x7f010147;
    public static final int fadingEdgeLength = 0x7f010149;
    public static final int fastScrollAlwaysVisible = 0x7f010182;
    public static final int fastScrollEnabled = 0x7f01017f;
    public static final int feed_comment_feed_bg = 0x7f010067;
    public static final int feed_comment_list_bg = 0x7f010066;
    public static final int feed_icn_add_friend = 0x7f010064;
    public static final int feed_icn_notify_friend = 0x7f010065;
    public static final int feed_news_bg = 0x7f010063;
    public static final int feed_nick_txt_color = 0x7f010062;
    /**
     * The eight feedback_ entries fill 0xab to 0xb2, starting with feedback_bg at 0xab and ending
     * with feedback_spinner at 0xb2.
     */
    public static final int feedback_arrow = 0x7f0100ac;
    public static final int feedback_bg = 0x7f0100ab;
    public static final int feedback_bottom_left = 0x7f0100b0;
    public static final int feedback_bottom_record = 0x7f0100b1;
    public static final int feedback_contact_left = 0x7f0100ad;
    public static final int feedback_item_content = 0x7f0100af;
    public static final int feedback_item_title = 0x7f0100ae;
    public static final int feedback_spinner = 0x7f0100b2;
    public static final int filterTouchesWhenObscured = 0x7f010152;
    public static final int fitsSystemWindows = 0x7f010139;
    public static final int focusable = 0x7f010136;
    public static final int focusableInTouchMode = 0x7f010137;
    public static final int footerDividersEnabled = 0x7f010185;
    public static final int friend_desc_txt_color = 0x7f010061;
    public static final int friend_nick_txt_color = 0x7f010060;
    public static final int hapticFeedbackEnabled = 0x7f010159;
    public static final int headerDividersEnabled = 0x7f010184;
    public static final int ibtn_good_night = 0x7f0100e0;
    /**
     * ic_loading_img at 0x117 sits inside the main_ block, between comment_num at 0x116 and
     * subject_top at 0x118.
     */
    public static final int ic_loading_img = 0x7f010117;
    public static final int icn_click_refresh = 0x7f010077;
    public static final int icn_no_collect = 0x7f010074;
    public static final int icn_no_comment = 0x7f010073;
    public static final int icn_no_data = 0x7f010076;
    public static final int icn_no_login = 0x7f01005f;
    public static final int icn_no_msg = 0x7f010075;
    /**
     * id at 0x12b and tag at 0x12c start a block of View-style names: scrollX and scrollY at 0x12d
     * and 0x12e, then the padding entries at 0x12f to 0x135, then focusable at 0x136.
     */
    public static final int id = 0x7f01012b;
    public static final int img_cover = 0x7f0100d9;
    public static final int importantForAccessibility = 0x7f01016c;
    public static final int isScrollContainer = 0x7f01013c;
    public static final int itemBackground = 0x7f010042;
    public static final int itemChannelManageTextBackground = 0x7f010050;
    public static final int itemChannelManageTextColor = 0x7f01004f;
    public static final int itemDividerColor = 0x7f010046;
    public static final int itemJokeBadBtnBackground = 0x7f010057;
    public static final int itemJokeGoodBtnBackground = 0x7f010056;
    public static final int itemPKSignBackground = 0x7f010058;
    public static final int itemPKSignVSBackground = 0x7f010059;
    public static final int itemTextColorPrimary = 0x7f010043;
    public static final int itemTextColorSecondary = 0x7f010044;
    public static final int itemTextColorTertiary = 0x7f010045;
    /**
     * The item_ad_ entries take 0xc4 to 0xc7, right after the live_ entries at 0xbf to 0xc3 and
     * before channel_select_arrow at 0xc8.
     */
    public static final int item_ad_app_download = 0x7f0100c5;
    public static final int item_ad_app_download_bottom = 0x7f0100c7;
    public static final int item_ad_app_download_text = 0x7f0100c6;
    public static final int item_ad_text_content = 0x7f0100c4;
    public static final int item_divider = 0x7f010069;
    public static final int iv_good_num_color = 0x7f010115;
    public static final int joke_btn_text = 0x7f0100bd;
    public static final int joke_down = 0x7f0100bc;
    public static final int joke_up = 0x7f0100bb;
    public static final int keepScreenOn = 0x7f010154;
    public static final int label_comment_bg = 0x7f01006d;
    public static final int layerType = 0x7f010168;
    public static final int layoutAnimation = 0x7f010171;
    public static final int layoutDirection = 0x7f010169;
    public static final int lineBackground = 0x7f010055;
    public static final int listSelector = 0x7f010178;
    public static final int listViewStyle = 0x7f010126;
    public static final int live_sort = 0x7f0100bf;
    public static final int live_sort_text = 0x7f0100c0;
    public static final int live_team_score = 0x7f0100c2;
    public static final int live_team_text = 0x7f0100c1;
    public static final int live_team_time = 0x7f0100c3;
    /**
     * The eleven login_ entries that lack the phone prefix fill 0x86 to 0x90, from login_introduce
     * to login_divider_txt. The login_phone_ entries are numbered separately at 0xca to 0xd0.
     */
    public static final int login_btn_wechat = 0x7f01008b;
    public static final int login_divider_txt = 0x7f010090;
    public static final int login_ic_login_head = 0x7f01008a;
    public static final int login_introduce = 0x7f010086;
    public static final int login_phone_bg = 0x7f010089;
    public static final int login_phone_divider = 0x7f0100cd;
    public static final int login_phone_et_txt = 0x7f0100cc;
    public static final int login_phone_login_bg = 0x7f0100cf;
    public static final int login_phone_phone = 0x7f0100ca;
    public static final int login_phone_pwd = 0x7f0100cb;
    public static final int login_phone_send_yzm_bg = 0x7f0100ce;
    public static final int login_phone_send_yzm_txt = 0x7f0100d0;
    public static final int login_qq_bg = 0x7f010088;
    public static final int login_sina_weibo_bg = 0x7f010087;
    public static final int login_txt_finish = 0x7f01008e;
    public static final int login_txt_icn = 0x7f01008f;
    public static final int login_wechat_icn = 0x7f01008c;
    public static final int login_wechat_txt = 0x7f01008d;
    public static final int longClickable = 0x7f010150;
    public static final int mainPortraitsBackground = 0x7f010054;
    public static final int mainProgressBackground = 0x7f010053;
    public static final int mainSpecialLogoBackground = 0x7f010052;
    /**
     * The main_ and mainleft_ names share the run from main_img_item at 0x10b to
     * main_left_bottom_text at 0x11a with unrelated names. user_head_cover, pop_bg,
     * pop_text_color, iv_good_num_color, comment_num, ic_loading_img and subject_top are
     * interleaved at 0x111 and 0x113 to 0x118.
     */
    public static final int main_img_item = 0x7f01010b;
    public static final int main_left_bottom_text = 0x7f01011a;
    public static final int main_left_download = 0x7f01010e;
    public static final int main_left_icon = 0x7f010110;
    public static final int main_left_night_mode = 0x7f01010d;
    public static final int main_left_seacher = 0x7f010119;
    public static final int main_left_text_coloc = 0x7f01010c;
    public static final int mainleft_arrows = 0x7f010112;
    public static final int mainleft_item_bg = 0x7f01010f;
    public static final int minHeight = 0x7f010156;
    public static final int minWidth = 0x7f010157;
    public static final int mode = 0x7f010013;
    public static final int msg_action_txt_color = 0x7f010068;
    public static final int newslistExpandButtonBackgroundL = 0x7f010047;
    public static final int newslistExpandButtonBackgroundR = 0x7f010048;
    public static final int newslistExpandButtonSrcL = 0x7f01004b;
    public static final int newslistExpandButtonSrcR = 0x7f01004c;
    public static final int newslistExpandButtonTextColorL = 0x7f010049;
    public static final int newslistExpandButtonTextColorR = 0x7f01004a;
    /**
     * The nextFocus entries run Left 0x14a, Right 0x14b, Up 0x14c, Down 0x14d, Forward 0x14e. This
     * is not their alphabetical order, so no ID arithmetic can be based on name order.
     */
    public static final int nextFocusDown = 0x7f01014d;
    public static final int nextFocusForward = 0x7f01014e;
    public static final int nextFocusLeft = 0x7f01014a;
    public static final int nextFocusRight = 0x7f01014b;
    public static final int nextFocusUp = 0x7f01014c;
    public static final int nick_desc_txt_color = 0x7f01005b;
    public static final int nick_txt_color = 0x7f01005a;
    public static final int onClick = 0x7f01015b;
    public static final int oval = 0x7f010032;
    public static final int overScrollFooter = 0x7f010187;
    public static final int overScrollHeader = 0x7f010186;
    public static final int overScrollMode = 0x7f01015c;
    public static final int padding = 0x7f01012f;
    public static final int paddingBottom = 0x7f010133;
    public static final int paddingEnd = 0x7f010135;
    public static final int paddingLeft = 0x7f010130;
    public static final int paddingRight = 0x7f010132;
    public static final int paddingStart = 0x7f010134;
    public static final int paddingTop = 0x7f010131;
    public static final int persistentDrawingCache = 0x7f010173;
    public static final int pic_channel_bg = 0x7f0100d6;
    public static final int pic_channel_img_cover = 0x7f0100d7;
    public static final int pic_scan_collection_btn = 0x7f0100dc;
    public static final int pic_scan_download_btn = 0x7f0100dd;
    public static final int pic_scan_text_color = 0x7f0100db;
    /**
     * The four pla entries take 0x127 to 0x12a: column number, landscape column number, then left
     * and right padding.
     */
    public static final int plaColumnNumber = 0x7f010127;
    public static final int plaColumnPaddingLeft = 0x7f010129;
    public static final int plaColumnPaddingRight = 0x7f01012a;
    public static final int plaLandscapeColumnNumber = 0x7f010128;
    public static final int popNewsContentBackground = 0x7f010051;
    public static final int pop_bg = 0x7f010113;
    public static final int pop_icn_copy_comment = 0x7f010071;
    public static final int pop_icn_dislike_comment = 0x7f010070;
    public static final int pop_icn_write_comment = 0x7f01006f;
    public static final int pop_text_color = 0x7f010114;
    /**
     * The twelve psts entries are contiguous from pstsIndicatorColor at 0x21 to pstsTextAllCaps at
     * 0x2c, and selectedTabTextColor follows at 0x2d.
     */
    public static final int pstsDividerColor = 0x7f010023;
    public static final int pstsDividerPadding = 0x7f010026;
    public static final int pstsIndicatorColor = 0x7f010021;
    public static final int pstsIndicatorHeight = 0x7f010024;
    public static final int pstsScrollOffset = 0x7f010029;
    public static final int pstsShouldExpand = 0x7f01002b;
    public static final int pstsTabBackground = 0x7f01002a;
    public static final int pstsTabMarginLeftRight = 0x7f010028;
    public static final int pstsTabPaddingLeftRight = 0x7f010027;
    public static final int pstsTextAllCaps = 0x7f01002c;
    public static final int pstsUnderlineColor = 0x7f010022;
    public static final int pstsUnderlineHeight = 0x7f010025;
    /**
     * The 19 ptr entries hold the lowest IDs in this class, 0x7f010000 to 0x7f010012, starting
     * with ptrRefreshableViewBackground at 0x00 and ending with ptrDrawableBottom at 0x12.
     */
    public static final int ptrAdapterViewBackground = 0x7f010010;
    public static final int ptrAnimationStyle = 0x7f01000c;
    public static final int ptrDrawable = 0x7f010006;
    public static final int ptrDrawableBottom = 0x7f010012;
    public static final int ptrDrawableEnd = 0x7f010008;
    public static final int ptrDrawableStart = 0x7f010007;
    public static final int ptrDrawableTop = 0x7f010011;
    public static final int ptrHeaderBackground = 0x7f010001;
    public static final int ptrHeaderSubTextColor = 0x7f010003;
    public static final int ptrHeaderTextAppearance = 0x7f01000a;
    public static final int ptrHeaderTextColor = 0x7f010002;
    public static final int ptrListViewExtrasEnabled = 0x7f01000e;
    public static final int ptrMode = 0x7f010004;
    public static final int ptrOverScroll = 0x7f010009;
    public static final int ptrRefreshableViewBackground = 0x7f010000;
    public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
    public static final int ptrShowIndicator = 0x7f010005;
    public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
    public static final int red_txt_color = 0x7f010038;
    public static final int relative_news_title = 0x7f0100ba;
    public static final int requiresFadingEdge = 0x7f010148;
    public static final int riv_mutate_background = 0x7f010031;
    public static final int riv_tile_mode = 0x7f010033;
    public static final int riv_tile_mode_x = 0x7f010034;
    public static final int riv_tile_mode_y = 0x7f010035;
    /**
     * The rotation entries belong to a run from alpha at 0x15d: translation 0x15e and 0x15f,
     * transformPivot 0x160 and 0x161, rotation 0x162 to 0x164, scale 0x165 and 0x166.
     */
    public static final int rotation = 0x7f010162;
    public static final int rotationX = 0x7f010163;
    public static final int rotationY = 0x7f010164;
    public static final int saveEnabled = 0x7f010151;
    public static final int scaleX = 0x7f010165;
    public static final int scaleY = 0x7f010166;
    public static final int scrollX = 0x7f01012d;
    public static final int scrollY = 0x7f01012e;
    /**
     * The scrollbar entries fill 0x13a to 0x146 together with isScrollContainer at 0x13c and
     * fadeScrollbars at 0x13d. The fading edge entries then follow at 0x147 to 0x149.
     */
    public static final int scrollbarAlwaysDrawHorizontalTrack = 0x7f010145;
    public static final int scrollbarAlwaysDrawVerticalTrack = 0x7f010146;
    public static final int scrollbarDefaultDelayBeforeFade = 0x7f01013f;
    public static final int scrollbarFadeDuration = 0x7f01013e;
    public static final int scrollbarSize = 0x7f010140;
    public static final int scrollbarStyle = 0x7f01013b;
    public static final int scrollbarThumbHorizontal = 0x7f010141;
    public static final int scrollbarThumbVertical = 0x7f010142;
    public static final int scrollbarTrackHorizontal = 0x7f010143;
    public static final int scrollbarTrackVertical = 0x7f010144;
    public static final int scrollbars = 0x7f01013a;
    public static final int scrollingCache = 0x7f01017b;
    /**
     * The seacher_ entries, plus sescher_history_text_color at 0xed, form an unbroken run from
     * 0xe4 to 0xf6. main_left_seacher stands apart at 0x119.
     */
    public static final int seacher_back = 0x7f0100e9;
    public static final int seacher_empty_text_color = 0x7f0100f2;
    public static final int seacher_history_icon = 0x7f0100ee;
    public static final int seacher_history_list_bg = 0x7f0100ef;
    public static final int seacher_history_list_divier = 0x7f0100f0;
    public static final int seacher_history_list_selector = 0x7f0100f1;
    public static final int seacher_hot_refresh_bg = 0x7f0100e7;
    public static final int seacher_hot_refresh_icon = 0x7f0100e8;
    public static final int seacher_hot_word_bg = 0x7f0100e4;
    public static final int seacher_hot_word_line = 0x7f0100e6;
    public static final int seacher_hot_word_text = 0x7f0100e5;
    public static final int seacher_reault_list_item_divider = 0x7f0100f5;
    public static final int seacher_reault_list_item_source_color = 0x7f0100f3;
    public static final int seacher_reault_list_item_title_color = 0x7f0100f4;
    public static final int seacher_reault_list_three_pic_bg = 0x7f0100f6;
    public static final int seacher_refresh_text = 0x7f0100eb;
    public static final int seacher_sc_bg = 0x7f0100ea;
    public static final int seacher_title_text = 0x7f0100ec;
    public static final int selectedTabTextColor = 0x7f01002d;
    public static final int selectorDrawable = 0x7f010020;
    public static final int selectorEnabled = 0x7f01001f;
    public static final int sescher_history_text_color = 0x7f0100ed;
    /**
     * The nine setting_ entries fill 0x78 to 0x80 and start a long stretch of screen-prefixed
     * blocks (about_, login_, account_, city_select_, tell_friends_, feedback_, dialog_) that
     * reaches 0xb8 with no gaps.
     */
    public static final int setting_bg = 0x7f010078;
    public static final int setting_item_bg_selector = 0x7f01007b;
    public static final int setting_item_push_switch_selector = 0x7f01007f;
    public static final int setting_item_title = 0x7f01007c;
    public static final int setting_item_title_clear = 0x7f01007d;
    public static final int setting_item_title_size = 0x7f01007e;
    public static final int setting_item_title_size_frame = 0x7f010080;
    public static final int setting_sub_title = 0x7f010079;
    public static final int setting_sub_title_bg = 0x7f01007a;
    public static final int shadowDrawable = 0x7f01001b;
    public static final int shadowWidth = 0x7f01001c;
    public static final int smoothScrollbar = 0x7f010180;
    public static final int soundEffectsEnabled = 0x7f010158;
    public static final int splitMotionEvents = 0x7f010177;
    public static final int stackFromBottom = 0x7f01017a;
    /**
     * The 17 subject_ entries from subject_title_bg at 0xf7 to subject_header_red_color at 0x107
     * are contiguous. subject_top is the exception, at 0x118.
     */
    public static final int subject_bg = 0x7f0100f8;
    public static final int subject_empty_tag = 0x7f010104;
    public static final int subject_header_red_color = 0x7f010107;
    public static final int subject_header_tag_bg = 0x7f0100fb;
    public static final int subject_header_tag_line = 0x7f010106;
    public static final int subject_header_tag_text_color = 0x7f0100fa;
    public static final int subject_header_text_color = 0x7f0100f9;
    public static final int subject_item_source_color = 0x7f010102;
    public static final int subject_item_title_color = 0x7f010103;
    public static final int subject_one_pic_bg = 0x7f010101;
    public static final int subject_tag_bg = 0x7f0100fc;
    public static final int subject_tag_explain_bg = 0x7f0100fd;
    public static final int subject_tag_explain_text = 0x7f0100fe;
    public static final int subject_tag_line = 0x7f010105;
    public static final int subject_tag_text_color = 0x7f010100;
    public static final int subject_tag_top_line = 0x7f0100ff;
    public static final int subject_title_bg = 0x7f0100f7;
    public static final int subject_top = 0x7f010118;
    public static final int tag = 0x7f01012c;
    /**
     * The nine tell_friends_ entries take 0xa2 to 0xaa, ending just below feedback_bg at 0xab.
     */
    public static final int tell_friends_bg = 0x7f0100a2;
    public static final int tell_friends_by_weibo = 0x7f0100a3;
    public static final int tell_friends_icon_email = 0x7f0100aa;
    public static final int tell_friends_icon_msg = 0x7f0100a9;
    public static final int tell_friends_icon_wechat = 0x7f0100a8;
    public static final int tell_friends_item_title = 0x7f0100a4;
    public static final int tell_friends_weibo_item_bg = 0x7f0100a6;
    public static final int tell_friends_weibo_item_name = 0x7f0100a7;
    public static final int tell_friends_weibo_lable = 0x7f0100a5;
    public static final int textAlignment = 0x7f01016b;
    public static final int textDirection = 0x7f01016a;
    public static final int textFilterEnabled = 0x7f01017c;
    public static final int titleBackBackgroud = 0x7f01003d;
    public static final int titleBackground = 0x7f010039;
    public static final int titleLineBackground = 0x7f01003c;
    public static final int titleTextColor = 0x7f01003a;
    public static final int titleURLBackground = 0x7f01003b;
    public static final int titlepop_menu_bg = 0x7f01003e;
    public static final int toolsBarBackground = 0x7f010040;
    public static final int touchModeAbove = 0x7f010019;
    public static final int touchModeBehind = 0x7f01001a;
    public static final int transcriptMode = 0x7f01017d;
    public static final int transformPivotX = 0x7f010160;
    public static final int transformPivotY = 0x7f010161;
    public static final int translationX = 0x7f01015e;
    public static final int translationY = 0x7f01015f;
    public static final int user_head_cover = 0x7f010111;
    public static final int verticalScrollbarPosition = 0x7f010167;
    public static final int viewAbove = 0x7f010014;
    public static final int viewBehind = 0x7f010015;
    public static final int visibility = 0x7f010138;
    /**
     * The waterfall_ entries are split: waterfall_text_color at 0xda, waterfall_title_bg,
     * waterfall_refresh_bg and waterfall_refresh_text_color at 0x108 to 0x10a, and
     * waterfall_title_text_color at 0x124.
     */
    public static final int waterfall_refresh_bg = 0x7f010109;
    public static final int waterfall_refresh_text_color = 0x7f01010a;
    public static final int waterfall_text_color = 0x7f0100da;
    public static final int waterfall_title_bg = 0x7f010108;
    public static final int waterfall_title_text_color = 0x7f010124;
    /**
     * white_black_bg_change at 0xd8 sits among the picture entries: pic_channel_ at 0xd6 and 0xd7,
     * img_cover 0xd9, waterfall_text_color 0xda, pic_scan_ at 0xdb to 0xdd.
     */
    public static final int white_black_bg_change = 0x7f0100d8;

    /**
     * The constructor has an empty body, and every member is static, so an instance holds no state
     * and the fields are read through the class name.
     */
    public R$attr()
    {
    }
}
