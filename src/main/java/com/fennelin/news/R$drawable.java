/*
 * Maps each drawable name the app uses to a fixed int resource ID, so code can refer to an image,
 * selector or animation frame by name and pass the number to the Android resource APIs. Every
 * entry is a public static final int, and the values climb by one per line from 0x7f020000 at the
 * top to 0x7f02033a at the bottom, which gives 827 IDs. The names run in character-code order,
 * with '_' sorting before lowercase letters and digits before '_'. Night-mode variants, pressed
 * states and numbered animation frames are separate constants with their own IDs, and the table
 * itself never picks between them.
 */
package com.fennelin.news;

/**
 * Holds only constants: there are no fields with state, no methods and no instances to manage, so
 * it is safe to read from any thread. Each value is a compile-time constant, so the Java compiler
 * copies the number into every class that reads it rather than loading this class at run time. A
 * caller compiled against an older copy of this table therefore keeps the old number until it is
 * rebuilt. Because the values are constants they can also serve as case labels in a switch
 * statement.
 */
public final class R$drawable {
    /**
     * The first ID shows the Android resource ID layout used throughout: the top byte 0x7f is the
     * package, the next byte 0x02 is the resource type shared by every entry here, and the low 16
     * bits are the entry index. For 0x7f020000, shifting right by 24 gives 0x7f, shifting right by
     * 16 and masking with 0xff gives 0x02, and masking with 0xffff gives index 0. Because the top
     * byte is below 0x80, every value here is a positive int, so ordinary signed comparison and
     * sorting keep table order.
     */
    public static final int account_bind_itembg_selector = 0x7f020000;
    /**
     * A night variant gets its own ID and is not derived from the day one, so code that switches
     * themes has to name both constants. Here the pair is adjacent, 0x7f020000 and 0x7f020001,
     * only because appending "_night" to a name happens to sort straight after it. The order is
     * not a rule that holds for every pair, as later entries show.
     */
    public static final int account_bind_itembg_selector_night = 0x7f020001;
    public static final int account_item_bg = 0x7f020002;
    public static final int account_item_bg_night = 0x7f020003;
    public static final int account_item_bg_pressed = 0x7f020004;
    public static final int account_item_bg_pressed_night = 0x7f020005;
    /**
     * Normal, pressed and selector forms of the same background are four-way distinct constants:
     * account_item_bg is 0x7f020002, its pressed form 0x7f020004 and its selector 0x7f020006. A
     * view that should react to touch has to be given the selector ID. Passing the plain one still
     * compiles and still resolves, because all of these are ordinary ints of the same type.
     */
    public static final int account_item_bg_selector = 0x7f020006;
    public static final int account_item_bg_selector_night = 0x7f020007;
    public static final int activity_normal = 0x7f020008;
    public static final int activity_pressed = 0x7f020009;
    public static final int ad_hot = 0x7f02000a;
    /**
     * The twelve frames apple_round_spinner_00 through _11 sit on consecutive IDs from 0x7f02000b
     * to 0x7f020016, so within this table frame n equals apple_round_spinner_00 + n. For example,
     * frame 05 is 0x7f02000b + 5 = 0x7f020010, which matches its entry. Naming each frame constant
     * directly avoids relying on that spacing.
     */
    public static final int apple_round_spinner_00 = 0x7f02000b;
    public static final int apple_round_spinner_01 = 0x7f02000c;
    public static final int apple_round_spinner_02 = 0x7f02000d;
    public static final int apple_round_spinner_03 = 0x7f02000e;
    public static final int apple_round_spinner_04 = 0x7f02000f;
    public static final int apple_round_spinner_05 = 0x7f020010;
    public static final int apple_round_spinner_06 = 0x7f020011;
    public static final int apple_round_spinner_07 = 0x7f020012;
    public static final int apple_round_spinner_08 = 0x7f020013;
    public static final int apple_round_spinner_09 = 0x7f020014;
    public static final int apple_round_spinner_10 = 0x7f020015;
    public static final int apple_round_spinner_11 = 0x7f020016;
    /**
     * The approve-button group fills six consecutive slots, 0x7f020017 to 0x7f02001c. Each state
     * (normal, pressed, selector) comes as a day and night pair, and the night entry always
     * follows its day entry. Line order therefore pairs them, but the code never links them, so
     * swapping themes means choosing the other constant explicitly.
     */
    public static final int approve_btn_bg_normal = 0x7f020017;
    public static final int approve_btn_bg_normal_night = 0x7f020018;
    public static final int approve_btn_bg_pressed = 0x7f020019;
    public static final int approve_btn_bg_pressed_night = 0x7f02001a;
    public static final int approve_btn_bg_selector = 0x7f02001b;
    public static final int approve_btn_bg_selector_night = 0x7f02001c;
    /**
     * The atlas group runs from 0x7f02001d to 0x7f020033. It is not fully symmetric: there is an
     * atlas_good_night entry but no atlas_good entry in this table. Some names also have only a
     * pressed form without a night one, such as atlas_back_pressed. Any code that builds a night
     * name from a day name, or the reverse, would find no match for these.
     */
    public static final int atlas_back = 0x7f02001d;
    public static final int atlas_back_night = 0x7f02001e;
    public static final int atlas_back_pressed = 0x7f02001f;
    public static final int atlas_collection = 0x7f020020;
    public static final int atlas_collection_night = 0x7f020021;
    public static final int atlas_collection_pressed = 0x7f020022;
    public static final int atlas_collection_pressed_night = 0x7f020023;
    public static final int atlas_comment = 0x7f020024;
    public static final int atlas_comment_night = 0x7f020025;
    public static final int atlas_comment_pressed = 0x7f020026;
    public static final int atlas_download = 0x7f020027;
    public static final int atlas_download_night = 0x7f020028;
    public static final int atlas_download_pressed = 0x7f020029;
    /**
     * atlas_good_night at 0x7f02002a has no day counterpart here, so a reference to a plain
     * atlas_good constant would not compile against this table.
     */
    public static final int atlas_good_night = 0x7f02002a;
    public static final int atlas_ibtn_download = 0x7f02002b;
    public static final int atlas_ibtn_download_night = 0x7f02002c;
    public static final int atlas_ibtn_good = 0x7f02002d;
    public static final int atlas_ibtn_good_night = 0x7f02002e;
    public static final int atlas_ibtn_share = 0x7f02002f;
    public static final int atlas_ibtn_share_night = 0x7f020030;
    public static final int atlas_load_pic = 0x7f020031;
    public static final int atlas_share = 0x7f020032;
    public static final int atlas_share_pressed = 0x7f020033;
    public static final int auth_follow_cb_chd = 0x7f020034;
    public static final int auth_follow_cb_unc = 0x7f020035;
    public static final int auth_title_back = 0x7f020036;
    public static final int background_tab = 0x7f020037;
    public static final int background_tabs = 0x7f020038;
    public static final int bg = 0x7f020039;
    /**
     * The login button names are not fully parallel: the night pressed form is
     * bg_btn_login_press_night at 0x7f02003c, while the day pressed form is bg_btn_login_pressed
     * at 0x7f02003d. Since '_' sorts before 'e', "press_night" lands one slot before "pressed"
     * even though it is the later, night entry. Any lookup by pattern has to use the names exactly
     * as they stand.
     */
    public static final int bg_btn_login = 0x7f02003a;
    public static final int bg_btn_login_night = 0x7f02003b;
    public static final int bg_btn_login_press_night = 0x7f02003c;
    public static final int bg_btn_login_pressed = 0x7f02003d;
    /**
     * The comment-like background exists in four forms, like and liked, each with a night version,
     * at 0x7f02003e to 0x7f020041. The toggled state is a separate drawable and not a state of the
     * same one, so showing a liked comment means switching the ID itself.
     */
    public static final int bg_comment_like = 0x7f02003e;
    public static final int bg_comment_like_night = 0x7f02003f;
    public static final int bg_comment_liked = 0x7f020040;
    public static final int bg_comment_liked_night = 0x7f020041;
    public static final int bg_edit_search = 0x7f020042;
    public static final int bg_edit_search_night = 0x7f020043;
    public static final int bg_et_feedback = 0x7f020044;
    public static final int bg_expand_txt = 0x7f020045;
    public static final int bg_expand_txt_night = 0x7f020046;
    public static final int bg_open_more_comment_btn = 0x7f020047;
    public static final int bg_open_more_comment_btn_night = 0x7f020048;
    public static final int bg_pop_comment = 0x7f020049;
    public static final int bg_relative_label_normal = 0x7f02004a;
    public static final int bg_relative_label_normal_night = 0x7f02004b;
    public static final int bg_relative_label_pressed = 0x7f02004c;
    public static final int bg_relative_label_pressed_night = 0x7f02004d;
    public static final int bg_relative_label_selector = 0x7f02004e;
    public static final int bg_relative_label_selector_night = 0x7f02004f;
    /**
     * Sorting splits this group by character code rather than by meaning. bg_send_yzm is
     * 0x7f020050, but bg_send_yzm_disable (0x51) and bg_send_yzm_disable_night (0x52) come before
     * bg_send_yzm_night (0x53), because 'd' is less than 'n'. The night partner of a name is
     * therefore not always the next ID.
     */
    public static final int bg_send_yzm = 0x7f020050;
    public static final int bg_send_yzm_disable = 0x7f020051;
    public static final int bg_send_yzm_disable_night = 0x7f020052;
    public static final int bg_send_yzm_night = 0x7f020053;
    /**
     * black_pic at 0x7f020054 has no variant entries, so the same ID serves both themes wherever
     * it is used.
     */
    public static final int black_pic = 0x7f020054;
    public static final int border_setting_textsize = 0x7f020055;
    public static final int border_setting_textsize_night = 0x7f020056;
    /**
     * The back-button names include btn_back, btn_back_night and btn_back_nor, at 0x57, 0x58 and
     * 0x59. They are three independent IDs. Nothing in the table says which of them serves as the
     * pressed or normal state.
     */
    public static final int btn_back = 0x7f020057;
    public static final int btn_back_night = 0x7f020058;
    public static final int btn_back_nor = 0x7f020059;
    public static final int btn_cancel_back = 0x7f02005a;
    public static final int btn_dialog_complete = 0x7f02005b;
    public static final int btn_enter = 0x7f02005c;
    /**
     * The news-bar buttons form twelve consecutive entries, 0x7f02005d to 0x7f020068, made of six
     * actions each with a day then night ID. Within this run the night ID of an action is its day
     * ID + 1. For example, btn_newsbar_share is 0x65 and btn_newsbar_share_night is 0x66. That
     * spacing holds only inside this block.
     */
    public static final int btn_newsbar_collect = 0x7f02005d;
    public static final int btn_newsbar_collect_night = 0x7f02005e;
    public static final int btn_newsbar_comment = 0x7f02005f;
    public static final int btn_newsbar_comment_night = 0x7f020060;
    public static final int btn_newsbar_good = 0x7f020061;
    public static final int btn_newsbar_good_night = 0x7f020062;
    public static final int btn_newsbar_report = 0x7f020063;
    public static final int btn_newsbar_report_night = 0x7f020064;
    public static final int btn_newsbar_share = 0x7f020065;
    public static final int btn_newsbar_share_night = 0x7f020066;
    public static final int btn_newsbar_write = 0x7f020067;
    public static final int btn_newsbar_write_night = 0x7f020068;
    public static final int btn_newscontent_more = 0x7f020069;
    public static final int btn_offline_download_start = 0x7f02006a;
    public static final int btn_pop_bg = 0x7f02006b;
    public static final int btn_pop_redselected_bg = 0x7f02006c;
    /**
     * btn_red, btn_red_normal and btn_red_pressed take 0x6d, 0x6e and 0x6f. The plain name sorts
     * first because a shorter prefix comes before any longer name that extends it.
     */
    public static final int btn_red = 0x7f02006d;
    public static final int btn_red_normal = 0x7f02006e;
    public static final int btn_red_pressed = 0x7f02006f;
    public static final int btn_show_menu_selector = 0x7f020070;
    public static final int btn_start = 0x7f020071;
    public static final int btn_start_enabled = 0x7f020072;
    public static final int btn_start_selected = 0x7f020073;
    /**
     * The checkbox_share entries give a base and two explicit state drawables: checkbox_share at
     * 0x75, checkbox_share_false at 0x76 and checkbox_share_true at 0x77. "false" sorts before
     * "true" by plain character order.
     */
    public static final int checkbox_font_bg = 0x7f020074;
    public static final int checkbox_share = 0x7f020075;
    public static final int checkbox_share_false = 0x7f020076;
    public static final int checkbox_share_true = 0x7f020077;
    public static final int circle_guaid = 0x7f020078;
    public static final int click_refresh = 0x7f020079;
    /**
     * The plain name comment (0x7f02007a) comes before every comment_* entry, and comments_bg
     * (0x7f02008d) comes after all of them, because '_' sorts before 's'. The comment drawables
     * therefore span 0x7a to 0x8e without a break.
     */
    public static final int comment = 0x7f02007a;
    public static final int comment_et_bg = 0x7f02007b;
    public static final int comment_icon_normal = 0x7f02007c;
    public static final int comment_icon_pressed = 0x7f02007d;
    public static final int comment_list_item_bg = 0x7f02007e;
    public static final int comment_pressed = 0x7f02007f;
    public static final int comment_publish_normal = 0x7f020080;
    public static final int comment_publish_pressed = 0x7f020081;
    public static final int comment_publish_selector = 0x7f020082;
    public static final int comment_size_bgl = 0x7f020083;
    public static final int comment_size_ellipse1 = 0x7f020084;
    public static final int comment_size_ellipse1_night = 0x7f020085;
    public static final int comment_size_round = 0x7f020086;
    public static final int comment_size_round_night = 0x7f020087;
    public static final int comment_tv_bg = 0x7f020088;
    public static final int comment_tv_bg_night = 0x7f020089;
    public static final int comment_tv_icn = 0x7f02008a;
    public static final int comment_tv_icn_night = 0x7f02008b;
    public static final int comment_tv_selector = 0x7f02008c;
    public static final int comments_bg = 0x7f02008d;
    public static final int comments_bg_night = 0x7f02008e;
    /**
     * default_head at 0x7f02008f is a single entry with no night form. The two default_ptr entries
     * after it, flip at 0x90 and rotate at 0x91, are separate drawables, one per style, and not
     * frames of one animation.
     */
    public static final int default_head = 0x7f02008f;
    public static final int default_ptr_flip = 0x7f020090;
    public static final int default_ptr_rotate = 0x7f020091;
    public static final int dialog_background = 0x7f020092;
    public static final int dialog_et_bg = 0x7f020093;
    public static final int dialog_et_bg_night = 0x7f020094;
    public static final int dialog_icon = 0x7f020095;
    /**
     * The disapprove-button group mirrors the approve group in shape: normal, pressed and
     * selector, each followed by a night entry, at 0x96 to 0x9b. Its offsets within the group
     * match the approve group's, but the absolute IDs differ, so one cannot be computed from the
     * other.
     */
    public static final int disapprove_btn_bg_normal = 0x7f020096;
    public static final int disapprove_btn_bg_normal_night = 0x7f020097;
    public static final int disapprove_btn_bg_pressed = 0x7f020098;
    public static final int disapprove_btn_bg_pressed_night = 0x7f020099;
    public static final int disapprove_btn_bg_selector = 0x7f02009a;
    public static final int disapprove_btn_bg_selector_night = 0x7f02009b;
    /**
     * The doings icons use "_day" and "_night" suffixes, not a bare name plus "_night". For
     * example, doings_copy_day is 0x9e and doings_copy_night is 0x9f. The back and refresh entries
     * in the same group use the bare-name style instead, so both conventions sit side by side
     * here.
     */
    public static final int doings_back_btn = 0x7f02009c;
    public static final int doings_back_btn_night = 0x7f02009d;
    public static final int doings_copy_day = 0x7f02009e;
    public static final int doings_copy_night = 0x7f02009f;
    public static final int doings_more_day = 0x7f0200a0;
    public static final int doings_more_night = 0x7f0200a1;
    public static final int doings_open_day = 0x7f0200a2;
    public static final int doings_open_night = 0x7f0200a3;
    public static final int doings_refresh = 0x7f0200a4;
    public static final int doings_refresh_night = 0x7f0200a5;
    public static final int dot_focused = 0x7f0200a6;
    public static final int dot_normal = 0x7f0200a7;
    public static final int download_checkbox = 0x7f0200a8;
    public static final int download_setting_off = 0x7f0200a9;
    public static final int download_setting_on = 0x7f0200aa;
    /**
     * The user-info editing group has eight entries, 0xab to 0xb2. The two selector names start
     * with editor_ rather than edit_, so they sort after every edit_userinfo_* entry at 0xb1 and
     * 0xb2, apart from the backgrounds and icon they go with.
     */
    public static final int edit_userinfo_bg_default = 0x7f0200ab;
    public static final int edit_userinfo_bg_default_night = 0x7f0200ac;
    public static final int edit_userinfo_bg_pressed = 0x7f0200ad;
    public static final int edit_userinfo_bg_pressed_night = 0x7f0200ae;
    public static final int edit_userinfo_icon = 0x7f0200af;
    public static final int edit_userinfo_icon_night = 0x7f0200b0;
    public static final int editor_userinfo_selector = 0x7f0200b1;
    public static final int editor_userinfo_selector_night = 0x7f0200b2;
    public static final int edittext_back = 0x7f0200b3;
    public static final int empty_photo = 0x7f0200b4;
    /**
     * face_1 at 0x7f0200b5 is the only face entry in this table, so there is no face_0 or face_2
     * to step to from it.
     */
    public static final int face_1 = 0x7f0200b5;
    public static final int failure = 0x7f0200b6;
    public static final int feed_news_bg = 0x7f0200b7;
    public static final int floorsview_bound = 0x7f0200b8;
    public static final int floorsview_bound_night = 0x7f0200b9;
    public static final int focus_red_bg = 0x7f0200ba;
    public static final int focus_tv_bg = 0x7f0200bb;
    public static final int focused_tv_bg = 0x7f0200bc;
    public static final int friend_feed_title_bg = 0x7f0200bd;
    /**
     * The ten gear_spinner frames, 00 to 09, occupy 0x7f0200be to 0x7f0200c7. For example, frame
     * 07 is 0x7f0200be + 7 = 0x7f0200c5. This set has ten frames while the apple and round spinner
     * sets have twelve, so any frame loop has to use the count that matches the set it is stepping
     * through.
     */
    public static final int gear_spinner_00 = 0x7f0200be;
    public static final int gear_spinner_01 = 0x7f0200bf;
    public static final int gear_spinner_02 = 0x7f0200c0;
    public static final int gear_spinner_03 = 0x7f0200c1;
    public static final int gear_spinner_04 = 0x7f0200c2;
    public static final int gear_spinner_05 = 0x7f0200c3;
    public static final int gear_spinner_06 = 0x7f0200c4;
    public static final int gear_spinner_07 = 0x7f0200c5;
    public static final int gear_spinner_08 = 0x7f0200c6;
    public static final int gear_spinner_09 = 0x7f0200c7;
    /**
     * The arrow entries give three down forms and one up: gray_arrows_down 0xc8,
     * gray_arrows_down_top 0xc9, gray_arrows_down_top_night 0xca and gray_arrows_up 0xcb. Only the
     * down_top form has a night variant.
     */
    public static final int gray_arrows_down = 0x7f0200c8;
    public static final int gray_arrows_down_top = 0x7f0200c9;
    public static final int gray_arrows_down_top_night = 0x7f0200ca;
    public static final int gray_arrows_up = 0x7f0200cb;
    public static final int gray_point = 0x7f0200cc;
    public static final int grey_bg = 0x7f0200cd;
    public static final int guidance_content = 0x7f0200ce;
    public static final int guidance_main = 0x7f0200cf;
    /**
     * The guide entries are named by spelled-out page words, so they sort alphabetically (four,
     * one, three, two) and not in page order. guide_four_icon is 0xd4, well before guide_one_icon1
     * at 0xd6. The name guide_four_btn_ormal is the exact identifier for that entry.
     */
    public static final int guide_btn_normal = 0x7f0200d0;
    public static final int guide_btn_pressed = 0x7f0200d1;
    public static final int guide_four_btn_ormal = 0x7f0200d2;
    public static final int guide_four_btn_pressed = 0x7f0200d3;
    public static final int guide_four_icon = 0x7f0200d4;
    public static final int guide_four_text = 0x7f0200d5;
    public static final int guide_one_icon1 = 0x7f0200d6;
    public static final int guide_one_icon2 = 0x7f0200d7;
    public static final int guide_one_text = 0x7f0200d8;
    public static final int guide_three_icon1 = 0x7f0200d9;
    public static final int guide_three_icon2 = 0x7f0200da;
    public static final int guide_three_text = 0x7f0200db;
    public static final int guide_two_icon1 = 0x7f0200dc;
    public static final int guide_two_icon2 = 0x7f0200dd;
    public static final int guide_two_text = 0x7f0200de;
    public static final int head_icon_no_login = 0x7f0200df;
    public static final int home = 0x7f0200e0;
    /**
     * The ibtn_back family has five IDs from 0xe1 to 0xe5, each a separate image: ibtn_back,
     * _common, _login, _night and _top. Only one of them is a night variant, so the common, login
     * and top forms have no dark counterpart in this table.
     */
    public static final int ibtn_back = 0x7f0200e1;
    public static final int ibtn_back_common = 0x7f0200e2;
    public static final int ibtn_back_login = 0x7f0200e3;
    public static final int ibtn_back_night = 0x7f0200e4;
    public static final int ibtn_back_top = 0x7f0200e5;
    public static final int ibtn_comment = 0x7f0200e6;
    public static final int ibtn_comment_night = 0x7f0200e7;
    public static final int ibtn_download = 0x7f0200e8;
    public static final int ibtn_download_night = 0x7f0200e9;
    public static final int ibtn_good = 0x7f0200ea;
    public static final int ibtn_good_night = 0x7f0200eb;
    public static final int ibtn_good_normal = 0x7f0200ec;
    public static final int ibtn_good_selected = 0x7f0200ed;
    public static final int ibtn_guide = 0x7f0200ee;
    /**
     * The jokes buttons (bad, collect, collected, comment, good, share) sit at 0xef to 0xf4 with
     * no night suffix. Their dark forms use a night_ prefix and live under the 'n' names much
     * further down.
     */
    public static final int ibtn_jokes_bad = 0x7f0200ef;
    public static final int ibtn_jokes_collect = 0x7f0200f0;
    public static final int ibtn_jokes_collected = 0x7f0200f1;
    public static final int ibtn_jokes_comment = 0x7f0200f2;
    public static final int ibtn_jokes_good = 0x7f0200f3;
    public static final int ibtn_jokes_share = 0x7f0200f4;
    public static final int ibtn_more = 0x7f0200f5;
    public static final int ibtn_news_add_bg = 0x7f0200f6;
    public static final int ibtn_popmenu = 0x7f0200f7;
    public static final int ibtn_popmenu_night = 0x7f0200f8;
    public static final int ibtn_portraits = 0x7f0200f9;
    public static final int ibtn_share = 0x7f0200fa;
    public static final int ibtn_share1_normal = 0x7f0200fb;
    public static final int ibtn_share1_pressed = 0x7f0200fc;
    public static final int ibtn_share1_pressed_night = 0x7f0200fd;
    /**
     * The four account icons each have a day entry followed by a night entry, 0xfe to 0x105. Here
     * too the night ID is the day ID + 1 only because these eight names sort that way.
     */
    public static final int ic_account_phone = 0x7f0200fe;
    public static final int ic_account_phone_night = 0x7f0200ff;
    public static final int ic_account_qq = 0x7f020100;
    public static final int ic_account_qq_night = 0x7f020101;
    public static final int ic_account_sina = 0x7f020102;
    public static final int ic_account_sina_night = 0x7f020103;
    public static final int ic_account_wechat = 0x7f020104;
    public static final int ic_account_wechat_night = 0x7f020105;
    public static final int ic_bad = 0x7f020106;
    public static final int ic_channel_new = 0x7f020107;
    public static final int ic_click_refresh = 0x7f020108;
    public static final int ic_click_refresh_new = 0x7f020109;
    public static final int ic_content_collect = 0x7f02010a;
    public static final int ic_content_collect_enabled = 0x7f02010b;
    public static final int ic_content_collect_enabled_night = 0x7f02010c;
    public static final int ic_content_collect_night = 0x7f02010d;
    public static final int ic_content_collect_selected = 0x7f02010e;
    public static final int ic_content_collect_selected_night = 0x7f02010f;
    public static final int ic_content_comment = 0x7f020110;
    public static final int ic_content_comment_night = 0x7f020111;
    public static final int ic_content_comment_selected = 0x7f020112;
    public static final int ic_content_comment_selected_night = 0x7f020113;
    /**
     * Each like and dislike icon comes in six forms: plain, anim, anim_night, night, and the
     * past-tense form with its night. ic_content_dislike is 0x114 and ic_content_dislike_night is
     * 0x117, with the two anim entries between them because 'a' sorts before 'n'. This is another
     * block where a night ID is not the next ID.
     */
    public static final int ic_content_dislike = 0x7f020114;
    public static final int ic_content_dislike_anim = 0x7f020115;
    public static final int ic_content_dislike_anim_night = 0x7f020116;
    public static final int ic_content_dislike_night = 0x7f020117;
    public static final int ic_content_disliked = 0x7f020118;
    public static final int ic_content_disliked_night = 0x7f020119;
    public static final int ic_content_good = 0x7f02011a;
    public static final int ic_content_good_enabled = 0x7f02011b;
    public static final int ic_content_good_enabled_night = 0x7f02011c;
    public static final int ic_content_good_night = 0x7f02011d;
    public static final int ic_content_good_selected = 0x7f02011e;
    public static final int ic_content_good_selected_night = 0x7f02011f;
    public static final int ic_content_like = 0x7f020120;
    public static final int ic_content_like_anim = 0x7f020121;
    public static final int ic_content_like_anim_night = 0x7f020122;
    public static final int ic_content_like_night = 0x7f020123;
    public static final int ic_content_liked = 0x7f020124;
    public static final int ic_content_liked_night = 0x7f020125;
    public static final int ic_content_share = 0x7f020126;
    public static final int ic_content_share_night = 0x7f020127;
    public static final int ic_content_share_selected = 0x7f020128;
    public static final int ic_content_share_selected_night = 0x7f020129;
    public static final int ic_content_write = 0x7f02012a;
    public static final int ic_content_write_night = 0x7f02012b;
    public static final int ic_content_write_selected = 0x7f02012c;
    public static final int ic_content_write_selected_night = 0x7f02012d;
    /**
     * ic_good (0x12e) and ic_have_good (0x130) are separate images for the two like states, with
     * ic_gray_inews between them at 0x12f by sort order.
     */
    public static final int ic_good = 0x7f02012e;
    public static final int ic_gray_inews = 0x7f02012f;
    public static final int ic_have_good = 0x7f020130;
    public static final int ic_jokes_bad_enabled = 0x7f020131;
    public static final int ic_jokes_bad_enabled_night = 0x7f020132;
    public static final int ic_jokes_bad_normal = 0x7f020133;
    public static final int ic_jokes_bad_selected = 0x7f020134;
    public static final int ic_jokes_collect_normal = 0x7f020135;
    public static final int ic_jokes_collect_selected = 0x7f020136;
    public static final int ic_jokes_collected_normal = 0x7f020137;
    public static final int ic_jokes_collected_selected = 0x7f020138;
    public static final int ic_jokes_comment_normal = 0x7f020139;
    public static final int ic_jokes_comment_selected = 0x7f02013a;
    public static final int ic_jokes_good_enabled = 0x7f02013b;
    public static final int ic_jokes_good_normal = 0x7f02013c;
    public static final int ic_jokes_good_selected = 0x7f02013d;
    public static final int ic_jokes_share_normal = 0x7f02013e;
    public static final int ic_jokes_share_selected = 0x7f02013f;
    /**
     * ic_launcher is entry index 320, since 0x7f020140 - 0x7f020000 = 0x140 = 320.
     * ic_launcher_night follows at 0x141. Both are ordinary drawable IDs in this table.
     */
    public static final int ic_launcher = 0x7f020140;
    public static final int ic_launcher_night = 0x7f020141;
    /**
     * The loading-image group mixes size and theme suffixes: ic_loading_image 0x142, _big 0x143,
     * _big_night 0x144 and _night 0x145. The small night form therefore comes after the big night
     * form.
     */
    public static final int ic_loading_image = 0x7f020142;
    public static final int ic_loading_image_big = 0x7f020143;
    public static final int ic_loading_image_big_night = 0x7f020144;
    public static final int ic_loading_image_night = 0x7f020145;
    public static final int ic_loading_string = 0x7f020146;
    public static final int ic_location = 0x7f020147;
    public static final int ic_login_btn_wechat = 0x7f020148;
    public static final int ic_login_btn_wechat_night = 0x7f020149;
    public static final int ic_login_finish = 0x7f02014a;
    public static final int ic_login_finish_night = 0x7f02014b;
    public static final int ic_login_head = 0x7f02014c;
    public static final int ic_login_head_night = 0x7f02014d;
    public static final int ic_login_phone = 0x7f02014e;
    public static final int ic_login_phone_night = 0x7f02014f;
    public static final int ic_login_phone_pressed = 0x7f020150;
    public static final int ic_login_phone_pressed_night = 0x7f020151;
    public static final int ic_login_qq = 0x7f020152;
    public static final int ic_login_qq_night = 0x7f020153;
    public static final int ic_login_qq_pressed = 0x7f020154;
    public static final int ic_login_qq_pressed_night = 0x7f020155;
    public static final int ic_login_sina = 0x7f020156;
    public static final int ic_login_sina_night = 0x7f020157;
    public static final int ic_login_sina_pressed = 0x7f020158;
    public static final int ic_login_sina_pressed_night = 0x7f020159;
    /**
     * The main-left menu icons run from 0x15a to 0x16c, mostly as day/night pairs. The day and
     * night mode icons each also have a night variant, for example ic_mainleft_night_mode_night at
     * 0x16a. ic_mainleft_updata and ic_mainleft_updata_selected have no night form.
     */
    public static final int ic_mainleft_arrows = 0x7f02015a;
    public static final int ic_mainleft_arrows_night = 0x7f02015b;
    public static final int ic_mainleft_collect = 0x7f02015c;
    public static final int ic_mainleft_collect_night = 0x7f02015d;
    public static final int ic_mainleft_day_mode = 0x7f02015e;
    public static final int ic_mainleft_day_mode_night = 0x7f02015f;
    public static final int ic_mainleft_defualt_portraits = 0x7f020160;
    public static final int ic_mainleft_doings = 0x7f020161;
    public static final int ic_mainleft_doings_night = 0x7f020162;
    public static final int ic_mainleft_download = 0x7f020163;
    public static final int ic_mainleft_download_night = 0x7f020164;
    public static final int ic_mainleft_feedback = 0x7f020165;
    public static final int ic_mainleft_feedback_night = 0x7f020166;
    public static final int ic_mainleft_message = 0x7f020167;
    public static final int ic_mainleft_message_night = 0x7f020168;
    public static final int ic_mainleft_night_mode = 0x7f020169;
    public static final int ic_mainleft_night_mode_night = 0x7f02016a;
    public static final int ic_mainleft_updata = 0x7f02016b;
    public static final int ic_mainleft_updata_selected = 0x7f02016c;
    /**
     * Among the ic_mainlist_* entries (0x16d to 0x178), only ic_mainlist_ad has a _night partner.
     * The others get their dark versions from night_ic_mainlist_* entries at 0x250 to 0x256.
     */
    public static final int ic_mainlist_ad = 0x7f02016d;
    public static final int ic_mainlist_ad_night = 0x7f02016e;
    public static final int ic_mainlist_collected = 0x7f02016f;
    public static final int ic_mainlist_disinterest = 0x7f020170;
    public static final int ic_mainlist_extoggle = 0x7f020171;
    public static final int ic_mainlist_extoggle_up = 0x7f020172;
    public static final int ic_mainlist_good = 0x7f020173;
    public static final int ic_mainlist_hot = 0x7f020174;
    public static final int ic_mainlist_pics = 0x7f020175;
    public static final int ic_mainlist_recommend = 0x7f020176;
    public static final int ic_mainlist_subject = 0x7f020177;
    public static final int ic_mainlist_uncollect = 0x7f020178;
    public static final int ic_network_disconnect = 0x7f020179;
    public static final int ic_newsbar_collected = 0x7f02017a;
    public static final int ic_notification_small = 0x7f02017b;
    public static final int ic_phone_phone = 0x7f02017c;
    public static final int ic_phone_phone_night = 0x7f02017d;
    public static final int ic_phone_pwd = 0x7f02017e;
    public static final int ic_phone_pwd_night = 0x7f02017f;
    public static final int ic_setting_day = 0x7f020180;
    public static final int ic_setting_disinterest = 0x7f020181;
    public static final int ic_setting_night = 0x7f020182;
    public static final int ic_share_cpy = 0x7f020183;
    public static final int ic_share_pyq = 0x7f020184;
    public static final int ic_share_qzone = 0x7f020185;
    public static final int ic_special_news = 0x7f020186;
    /**
     * The icn_ prefix forms a separate family from ic_, sorted after it because 'n' follows '_'.
     * It spans 0x187 to 0x1b7, and several of its icons have night variants.
     */
    public static final int icn_add_focus = 0x7f020187;
    public static final int icn_add_friend = 0x7f020188;
    public static final int icn_add_friend_night = 0x7f020189;
    public static final int icn_blue_hand = 0x7f02018a;
    public static final int icn_cai = 0x7f02018b;
    public static final int icn_clear_emoji = 0x7f02018c;
    public static final int icn_click_refresh = 0x7f02018d;
    public static final int icn_click_refresh_night = 0x7f02018e;
    public static final int icn_comment = 0x7f02018f;
    public static final int icn_ding = 0x7f020190;
    public static final int icn_dingguo = 0x7f020191;
    public static final int icn_email = 0x7f020192;
    public static final int icn_email_night = 0x7f020193;
    public static final int icn_expand_arrow = 0x7f020194;
    public static final int icn_expand_txt = 0x7f020195;
    public static final int icn_focused = 0x7f020196;
    public static final int icn_location = 0x7f020197;
    public static final int icn_msg = 0x7f020198;
    public static final int icn_msg_night = 0x7f020199;
    public static final int icn_no_collect = 0x7f02019a;
    public static final int icn_no_collect_night = 0x7f02019b;
    public static final int icn_no_comment = 0x7f02019c;
    public static final int icn_no_comment_night = 0x7f02019d;
    /**
     * icn_no_data (0x19e) and icn_nodata (0x1a3) are two distinct entries with distinct IDs. Only
     * icn_nodata has a night form, at 0x1a4. The underscore makes icn_no_* sort before icn_nodata.
     */
    public static final int icn_no_data = 0x7f02019e;
    public static final int icn_no_login = 0x7f02019f;
    public static final int icn_no_login_night = 0x7f0201a0;
    public static final int icn_no_msg = 0x7f0201a1;
    public static final int icn_no_msg_night = 0x7f0201a2;
    public static final int icn_nodata = 0x7f0201a3;
    public static final int icn_nodata_night = 0x7f0201a4;
    public static final int icn_notify_friend = 0x7f0201a5;
    public static final int icn_notify_friend_night = 0x7f0201a6;
    public static final int icn_open_emoj = 0x7f0201a7;
    public static final int icn_open_ime = 0x7f0201a8;
    public static final int icn_pk = 0x7f0201a9;
    public static final int icn_pk_vs = 0x7f0201aa;
    public static final int icn_profile_comment = 0x7f0201ab;
    public static final int icn_profile_comment_night = 0x7f0201ac;
    public static final int icn_profile_like = 0x7f0201ad;
    public static final int icn_profile_like_night = 0x7f0201ae;
    public static final int icn_profile_liked = 0x7f0201af;
    public static final int icn_profile_liked_night = 0x7f0201b0;
    public static final int icn_refresh_progress = 0x7f0201b1;
    public static final int icn_search = 0x7f0201b2;
    public static final int icn_show_menu_normal = 0x7f0201b3;
    public static final int icn_show_menu_pressed = 0x7f0201b4;
    public static final int icn_umeng_fb_save = 0x7f0201b5;
    public static final int icn_wechat = 0x7f0201b6;
    public static final int icn_wechat_night = 0x7f0201b7;
    /**
     * icon_change and icon_change_night (0x1b8 and 0x1b9) use a third prefix, icon_. They sort
     * after every icn_ entry, since 'o' comes after 'n'.
     */
    public static final int icon_change = 0x7f0201b8;
    public static final int icon_change_night = 0x7f0201b9;
    public static final int icon_seacher_news_empty = 0x7f0201ba;
    public static final int image_progress = 0x7f0201bb;
    public static final int img_cancel = 0x7f0201bc;
    public static final int indicator_arrow = 0x7f0201bd;
    public static final int indicator_bg_bottom = 0x7f0201be;
    public static final int indicator_bg_top = 0x7f0201bf;
    public static final int item_app_download = 0x7f0201c0;
    public static final int item_app_download_night = 0x7f0201c1;
    public static final int item_bg = 0x7f0201c2;
    public static final int item_channel_bg = 0x7f0201c3;
    public static final int item_channel_manage_bg = 0x7f0201c4;
    public static final int item_channel_recommend = 0x7f0201c5;
    /**
     * The hotword backgrounds show how spelled-out numbers sort: base 0x1c6, five 0x1c7,
     * five_night 0x1c8, four 0x1c9, four_night 0x1ca, base night 0x1cb, six 0x1cc, then thr and
     * two. The base night entry lands between four and six. The ordinal suffixes do not map to IDs
     * in numeric order.
     */
    public static final int item_hotword_bg = 0x7f0201c6;
    public static final int item_hotword_bg_five = 0x7f0201c7;
    public static final int item_hotword_bg_five_night = 0x7f0201c8;
    public static final int item_hotword_bg_four = 0x7f0201c9;
    public static final int item_hotword_bg_four_night = 0x7f0201ca;
    public static final int item_hotword_bg_night = 0x7f0201cb;
    public static final int item_hotword_bg_six = 0x7f0201cc;
    public static final int item_hotword_bg_six_night = 0x7f0201cd;
    public static final int item_hotword_bg_thr = 0x7f0201ce;
    public static final int item_hotword_bg_thr_night = 0x7f0201cf;
    public static final int item_hotword_bg_two = 0x7f0201d0;
    public static final int item_hotword_bg_two_night = 0x7f0201d1;
    /**
     * The live-item states (end, live, live_img, prelive, sort) are each paired with a night entry
     * at 0x1d2 to 0x1db. item_live_live_img sits between item_live_live and item_live_live_night,
     * so the live image and live night entries are not adjacent.
     */
    public static final int item_live_end = 0x7f0201d2;
    public static final int item_live_end_night = 0x7f0201d3;
    public static final int item_live_live = 0x7f0201d4;
    public static final int item_live_live_img = 0x7f0201d5;
    public static final int item_live_live_img_night = 0x7f0201d6;
    public static final int item_live_live_night = 0x7f0201d7;
    public static final int item_live_prelive = 0x7f0201d8;
    public static final int item_live_prelive_night = 0x7f0201d9;
    public static final int item_live_sort = 0x7f0201da;
    public static final int item_live_sort_night = 0x7f0201db;
    public static final int item_newslist_bg = 0x7f0201dc;
    public static final int item_newslist_bg_night = 0x7f0201dd;
    public static final int item_search_history_word_bg = 0x7f0201de;
    public static final int item_search_history_word_bg_night = 0x7f0201df;
    /**
     * The search hot-word group repeats the hotword pattern with a longer suffix, three instead of
     * thr, at 0x1e0 to 0x1eb. Its entries are separate from the item_hotword_bg_* IDs above, even
     * where the shape of the names matches.
     */
    public static final int item_search_hot_word_bg = 0x7f0201e0;
    public static final int item_search_hot_word_bg_five = 0x7f0201e1;
    public static final int item_search_hot_word_bg_five_night = 0x7f0201e2;
    public static final int item_search_hot_word_bg_four = 0x7f0201e3;
    public static final int item_search_hot_word_bg_four_night = 0x7f0201e4;
    public static final int item_search_hot_word_bg_night = 0x7f0201e5;
    public static final int item_search_hot_word_bg_six = 0x7f0201e6;
    public static final int item_search_hot_word_bg_six_night = 0x7f0201e7;
    public static final int item_search_hot_word_bg_three = 0x7f0201e8;
    public static final int item_search_hot_word_bg_three_night = 0x7f0201e9;
    public static final int item_search_hot_word_bg_two = 0x7f0201ea;
    public static final int item_search_hot_word_bg_two_night = 0x7f0201eb;
    public static final int item_share_bg = 0x7f0201ec;
    public static final int item_special_news_tag = 0x7f0201ed;
    public static final int iv_delete = 0x7f0201ee;
    public static final int iv_delete_night = 0x7f0201ef;
    public static final int label_comment_bg = 0x7f0201f0;
    public static final int label_comment_bg_night = 0x7f0201f1;
    public static final int label_hot_comment = 0x7f0201f2;
    public static final int label_lastest_comment = 0x7f0201f3;
    public static final int left_defualt_user_head = 0x7f0201f4;
    /**
     * The seven light_loading frames, 0 to 6, take 0x1f5 to 0x1fb, so frame n is 0x7f0201f5 + n.
     * For example, frame 4 is 0x7f0201f9.
     */
    public static final int light_loading_0 = 0x7f0201f5;
    public static final int light_loading_1 = 0x7f0201f6;
    public static final int light_loading_2 = 0x7f0201f7;
    public static final int light_loading_3 = 0x7f0201f8;
    public static final int light_loading_4 = 0x7f0201f9;
    public static final int light_loading_5 = 0x7f0201fa;
    public static final int light_loading_6 = 0x7f0201fb;
    public static final int line = 0x7f0201fc;
    public static final int list_01_selector = 0x7f0201fd;
    public static final int listview_header_lable = 0x7f0201fe;
    public static final int load_failed = 0x7f0201ff;
    public static final int load_succeed = 0x7f020200;
    /**
     * The bare loading entry at 0x201 is followed by twelve frames, loading_01 to loading_12, at
     * 0x202 to 0x20d. Since numbering starts at 01, frame n is loading + n. For example,
     * loading_12 = 0x7f020201 + 12 = 0x7f02020d.
     */
    public static final int loading = 0x7f020201;
    public static final int loading_01 = 0x7f020202;
    public static final int loading_02 = 0x7f020203;
    public static final int loading_03 = 0x7f020204;
    public static final int loading_04 = 0x7f020205;
    public static final int loading_05 = 0x7f020206;
    public static final int loading_06 = 0x7f020207;
    public static final int loading_07 = 0x7f020208;
    public static final int loading_08 = 0x7f020209;
    public static final int loading_09 = 0x7f02020a;
    public static final int loading_10 = 0x7f02020b;
    public static final int loading_11 = 0x7f02020c;
    public static final int loading_12 = 0x7f02020d;
    /**
     * The login-button group holds four providers, 0x20e to 0x219. Only the one at 0x214 to 0x219
     * also lists separate normal and pressed images alongside its selector. The others appear here
     * only as selectors with night forms.
     */
    public static final int login_btn_phone_selector = 0x7f02020e;
    public static final int login_btn_phone_selector_night = 0x7f02020f;
    public static final int login_btn_qq_selector = 0x7f020210;
    public static final int login_btn_qq_selector_night = 0x7f020211;
    public static final int login_btn_sina_selector = 0x7f020212;
    public static final int login_btn_sina_selector_night = 0x7f020213;
    public static final int login_btn_wechat = 0x7f020214;
    public static final int login_btn_wechat_night = 0x7f020215;
    public static final int login_btn_wechat_pressed = 0x7f020216;
    public static final int login_btn_wechat_pressed_night = 0x7f020217;
    public static final int login_btn_wechat_selector = 0x7f020218;
    public static final int login_btn_wechat_selector_night = 0x7f020219;
    /**
     * The logout entries follow the normal, pressed, selector layout with a night partner for
     * each, at 0x21a to 0x21f, in the same order as the approve group.
     */
    public static final int login_out_bg_default = 0x7f02021a;
    public static final int login_out_bg_default_night = 0x7f02021b;
    public static final int login_out_bg_pressed = 0x7f02021c;
    public static final int login_out_bg_pressed_night = 0x7f02021d;
    public static final int login_out_btn_selector = 0x7f02021e;
    public static final int login_out_btn_selector_night = 0x7f02021f;
    public static final int login_ptr = 0x7f020220;
    public static final int lookresult_btn_bg_normal = 0x7f020221;
    public static final int lookresult_btn_bg_pressed = 0x7f020222;
    public static final int lookresult_btn_bg_selector = 0x7f020223;
    public static final int lv_scrollbar_thumb = 0x7f020224;
    public static final int main_guaid = 0x7f020225;
    /**
     * The main_left_* entries run from 0x226 to 0x22d. mian_left_download_icon and its night form
     * are at 0x23d and 0x23e, after mask, because "mian" sorts after "main" and "mask". They are
     * not next to the other main_left_* IDs.
     */
    public static final int main_left_lv_mycollect_item = 0x7f020226;
    public static final int main_left_mysetting_icon = 0x7f020227;
    public static final int main_left_mysetting_icon_night = 0x7f020228;
    public static final int main_left_night_icon = 0x7f020229;
    public static final int main_left_night_icon_night = 0x7f02022a;
    public static final int main_left_seacher_bg = 0x7f02022b;
    public static final int main_loading_progress = 0x7f02022c;
    public static final int main_page_statusbar_bg = 0x7f02022d;
    /**
     * The mainleft_* entries without the ic_ prefix (0x22e to 0x239) are a separate set of IDs
     * from the ic_mainleft_* icons, so a name under one prefix has no effect on the entry with the
     * other.
     */
    public static final int mainleft_activity = 0x7f02022e;
    public static final int mainleft_check_updata = 0x7f02022f;
    public static final int mainleft_collect = 0x7f020230;
    public static final int mainleft_collect_night = 0x7f020231;
    public static final int mainleft_doings = 0x7f020232;
    public static final int mainleft_doings_night = 0x7f020233;
    public static final int mainleft_feedback = 0x7f020234;
    public static final int mainleft_feedback_night = 0x7f020235;
    public static final int mainleft_item_bg = 0x7f020236;
    public static final int mainleft_item_bg_night = 0x7f020237;
    public static final int mainleft_message = 0x7f020238;
    public static final int mainleft_message_night = 0x7f020239;
    public static final int mainlist_collect_bg = 0x7f02023a;
    public static final int mainlist_dislike_bg = 0x7f02023b;
    public static final int mask = 0x7f02023c;
    public static final int mian_left_download_icon = 0x7f02023d;
    public static final int mian_left_download_icon_night = 0x7f02023e;
    public static final int more_icon = 0x7f02023f;
    public static final int more_icon_presed = 0x7f020240;
    public static final int more_news_selector = 0x7f020241;
    public static final int na_41 = 0x7f020242;
    public static final int news_bg_01 = 0x7f020243;
    public static final int news_content_setting_bg = 0x7f020244;
    public static final int news_item_bg = 0x7f020245;
    /**
     * Entries here use a night_ prefix instead of a _night suffix, so they cluster under 'n', far
     * from their day forms. For example, ibtn_jokes_bad is 0x1ef while night_ibtn_jokes_bad is
     * 0x249, a gap of 0x5a, which is 90. No fixed offset links day and night IDs across the table.
     */
    public static final int night_btn_pop_bg = 0x7f020246;
    public static final int night_btn_pop_redselected_bg = 0x7f020247;
    public static final int night_feed_news_bg = 0x7f020248;
    public static final int night_ibtn_jokes_bad = 0x7f020249;
    public static final int night_ibtn_jokes_collected = 0x7f02024a;
    public static final int night_ibtn_jokes_good = 0x7f02024b;
    public static final int night_ibtn_portraits = 0x7f02024c;
    public static final int night_ic_jokes_bad_enabled = 0x7f02024d;
    public static final int night_ic_jokes_collected_normal = 0x7f02024e;
    public static final int night_ic_jokes_good_enabled = 0x7f02024f;
    public static final int night_ic_mainlist_collected = 0x7f020250;
    public static final int night_ic_mainlist_disinterest = 0x7f020251;
    public static final int night_ic_mainlist_hot = 0x7f020252;
    public static final int night_ic_mainlist_pics = 0x7f020253;
    public static final int night_ic_mainlist_recommend = 0x7f020254;
    public static final int night_ic_mainlist_subject = 0x7f020255;
    public static final int night_ic_mainlist_uncollect = 0x7f020256;
    public static final int night_ic_special_news = 0x7f020257;
    public static final int night_icn_pk_vs = 0x7f020258;
    public static final int night_icn_refresh_progress = 0x7f020259;
    /**
     * night_inc_pk at 0x25a is spelled with inc rather than icn, unlike night_icn_pk_vs at 0x258.
     * Its day counterpart in this table is icn_pk at 0x1a9.
     */
    public static final int night_inc_pk = 0x7f02025a;
    public static final int night_item_channel_manage_bg = 0x7f02025b;
    public static final int night_mainlist_collect_bg = 0x7f02025c;
    public static final int night_mainlist_dislike_bg = 0x7f02025d;
    public static final int night_news_content_setting_bg = 0x7f02025e;
    public static final int night_pane_pop_btn_normal = 0x7f02025f;
    public static final int night_pane_pop_btn_pressed = 0x7f020260;
    /**
     * normal_selected_bg and its night form are 0x263 and 0x264. They are distinct from the
     * pane_pop_* and pop_* selection backgrounds further down.
     */
    public static final int normal_empty_image = 0x7f020261;
    public static final int normal_news_bg = 0x7f020262;
    public static final int normal_selected_bg = 0x7f020263;
    public static final int normal_selected_bg_night = 0x7f020264;
    public static final int pane_atlas_write_comment = 0x7f020265;
    public static final int pane_feedback_edit = 0x7f020266;
    public static final int pane_news_write_comment = 0x7f020267;
    public static final int pane_pop_btn_normal = 0x7f020268;
    public static final int pane_pop_btn_pressed = 0x7f020269;
    public static final int pane_pop_sizebtn_selected_normal = 0x7f02026a;
    public static final int pane_pop_sizebtn_selected_pressed = 0x7f02026b;
    public static final int pane_red = 0x7f02026c;
    public static final int pane_red_night = 0x7f02026d;
    public static final int phone_btn_login_selector = 0x7f02026e;
    public static final int phone_btn_login_selector_night = 0x7f02026f;
    public static final int phone_send_yzm_selector = 0x7f020270;
    public static final int phone_send_yzm_selector_night = 0x7f020271;
    /**
     * Digits sort before '_', so pic_collect2 (0x274) comes before pic_collect_night (0x275), and
     * pic_collect_pressed2 (0x277) comes after pic_collect_pressed (0x276). The numbered forms are
     * full entries in their own right, not frames.
     */
    public static final int pic_channel = 0x7f020272;
    public static final int pic_collect = 0x7f020273;
    public static final int pic_collect2 = 0x7f020274;
    public static final int pic_collect_night = 0x7f020275;
    public static final int pic_collect_pressed = 0x7f020276;
    public static final int pic_collect_pressed2 = 0x7f020277;
    public static final int pic_download = 0x7f020278;
    public static final int pic_download2 = 0x7f020279;
    public static final int pic_download_night = 0x7f02027a;
    public static final int pic_download_pressed = 0x7f02027b;
    public static final int pic_report_icon = 0x7f02027c;
    public static final int pic_share = 0x7f02027d;
    public static final int pic_share2 = 0x7f02027e;
    public static final int pic_share_pressed = 0x7f02027f;
    public static final int pic_shortcut_icon = 0x7f020280;
    public static final int pop_bg = 0x7f020281;
    public static final int pop_bg_night = 0x7f020282;
    public static final int pop_icn_copy = 0x7f020283;
    public static final int pop_icn_copy_night = 0x7f020284;
    public static final int pop_icn_dislike = 0x7f020285;
    public static final int pop_icn_dislike_night = 0x7f020286;
    /**
     * pop_icn_disliked at 0x287 has no night entry, although pop_icn_dislike has one at 0x286.
     */
    public static final int pop_icn_disliked = 0x7f020287;
    public static final int pop_icn_write_comment = 0x7f020288;
    public static final int pop_icn_write_comment_night = 0x7f020289;
    public static final int pop_list_bg = 0x7f02028a;
    public static final int pop_list_normal_bg = 0x7f02028b;
    public static final int pop_list_selected_bg = 0x7f02028c;
    public static final int pop_menu_bg = 0x7f02028d;
    /**
     * The profile action backgrounds follow the same six-slot normal, pressed, selector pattern
     * with night partners, at 0x28e to 0x293. The follow, following and set icons come after them
     * at 0x294 to 0x297.
     */
    public static final int profile_action_bg_normal = 0x7f02028e;
    public static final int profile_action_bg_normal_night = 0x7f02028f;
    public static final int profile_action_bg_pressed = 0x7f020290;
    public static final int profile_action_bg_pressed_night = 0x7f020291;
    public static final int profile_action_bg_selector = 0x7f020292;
    public static final int profile_action_bg_selector_night = 0x7f020293;
    public static final int profile_action_follow_icon = 0x7f020294;
    public static final int profile_action_following_icon = 0x7f020295;
    public static final int profile_action_set_icon = 0x7f020296;
    public static final int profile_action_set_icon_night = 0x7f020297;
    /**
     * progress and progress_night are 0x298 and 0x299. progressbar and progressbar_offline follow
     * at 0x29b and 0x29c, with progress_offline_download between them because "progress_" sorts
     * before "progressbar".
     */
    public static final int progress = 0x7f020298;
    public static final int progress_night = 0x7f020299;
    public static final int progress_offline_download = 0x7f02029a;
    public static final int progressbar = 0x7f02029b;
    public static final int progressbar_offline = 0x7f02029c;
    public static final int ptr_white = 0x7f02029d;
    public static final int pull_icon_big = 0x7f02029e;
    public static final int pullup_icon_big = 0x7f02029f;
    public static final int refresh_failed = 0x7f0202a0;
    public static final int refresh_succeed = 0x7f0202a1;
    public static final int refreshing = 0x7f0202a2;
    /**
     * The report group spans 0x2a3 to 0x2af, and most names in it have a night partner. The two
     * radio-button states, checked and normal, and the radio selector form three separate IDs for
     * each theme.
     */
    public static final int report_icon = 0x7f0202a3;
    public static final int report_icon2 = 0x7f0202a4;
    public static final int report_icon_night = 0x7f0202a5;
    public static final int report_icon_selected = 0x7f0202a6;
    public static final int report_icon_selected_night = 0x7f0202a7;
    public static final int report_input_bg = 0x7f0202a8;
    public static final int report_input_bg_night = 0x7f0202a9;
    public static final int report_radio_btn = 0x7f0202aa;
    public static final int report_radio_btn_night = 0x7f0202ab;
    public static final int report_radio_checked = 0x7f0202ac;
    public static final int report_radio_checked_night = 0x7f0202ad;
    public static final int report_radio_normal = 0x7f0202ae;
    public static final int report_radio_normal_night = 0x7f0202af;
    /**
     * The eight round_spinner_fade frames, 00 to 07, take 0x2b0 to 0x2b7, so frame n is 0x7f0202b0
     * + n. For example, frame 03 is 0x7f0202b3.
     */
    public static final int round_spinner_fade_00 = 0x7f0202b0;
    public static final int round_spinner_fade_01 = 0x7f0202b1;
    public static final int round_spinner_fade_02 = 0x7f0202b2;
    public static final int round_spinner_fade_03 = 0x7f0202b3;
    public static final int round_spinner_fade_04 = 0x7f0202b4;
    public static final int round_spinner_fade_05 = 0x7f0202b5;
    public static final int round_spinner_fade_06 = 0x7f0202b6;
    public static final int round_spinner_fade_07 = 0x7f0202b7;
    public static final int scrollbar_thumb = 0x7f0202b8;
    /**
     * All seacher_* entries (0x2b9 to 0x2c8) come before the search_* entries (0x2c9 to 0x2cd),
     * because the fourth letter 'c' sorts before 'r'. The two spellings are separate families of
     * IDs.
     */
    public static final int seacher_bg = 0x7f0202b9;
    public static final int seacher_bg_171 = 0x7f0202ba;
    public static final int seacher_bg_171_night = 0x7f0202bb;
    public static final int seacher_bg_171_night_pressed = 0x7f0202bc;
    public static final int seacher_bg_171_pressed = 0x7f0202bd;
    public static final int seacher_delete = 0x7f0202be;
    public static final int seacher_enter = 0x7f0202bf;
    public static final int seacher_enter_night = 0x7f0202c0;
    public static final int seacher_icon = 0x7f0202c1;
    public static final int seacher_icon_night = 0x7f0202c2;
    public static final int seacher_icon_white = 0x7f0202c3;
    public static final int seacher_icon_white_night = 0x7f0202c4;
    public static final int seacher_input_bg = 0x7f0202c5;
    public static final int seacher_input_bg_night = 0x7f0202c6;
    public static final int seacher_refresh = 0x7f0202c7;
    public static final int seacher_refresh_night = 0x7f0202c8;
    public static final int search_bar = 0x7f0202c9;
    public static final int search_delete = 0x7f0202ca;
    public static final int search_hot_refresh = 0x7f0202cb;
    public static final int search_ibtn = 0x7f0202cc;
    public static final int search_title_bg = 0x7f0202cd;
    /**
     * The settings checkbox uses on and off images plus a checkbox drawable, each with a night
     * form, at 0x2ce to 0x2d3. The states are separate IDs, so a checkbox shown in night mode has
     * to be given the night checkbox drawable explicitly.
     */
    public static final int setting_cb_off = 0x7f0202ce;
    public static final int setting_cb_off_night = 0x7f0202cf;
    public static final int setting_cb_on = 0x7f0202d0;
    public static final int setting_cb_on_night = 0x7f0202d1;
    public static final int setting_checkbox = 0x7f0202d2;
    public static final int setting_checkbox_night = 0x7f0202d3;
    public static final int shadow = 0x7f0202d4;
    public static final int shadowright = 0x7f0202d5;
    public static final int share_vp_back = 0x7f0202d6;
    public static final int smile_icon = 0x7f0202d7;
    /**
     * The twelve spinner_round frames, 00 to 11, occupy 0x2d8 to 0x2e3. For example, frame 11 is
     * 0x7f0202d8 + 11 = 0x7f0202e3. This set is different from the round_spinner_fade frames
     * earlier, despite the similar name.
     */
    public static final int spinner_round_00 = 0x7f0202d8;
    public static final int spinner_round_01 = 0x7f0202d9;
    public static final int spinner_round_02 = 0x7f0202da;
    public static final int spinner_round_03 = 0x7f0202db;
    public static final int spinner_round_04 = 0x7f0202dc;
    public static final int spinner_round_05 = 0x7f0202dd;
    public static final int spinner_round_06 = 0x7f0202de;
    public static final int spinner_round_07 = 0x7f0202df;
    public static final int spinner_round_08 = 0x7f0202e0;
    public static final int spinner_round_09 = 0x7f0202e1;
    public static final int spinner_round_10 = 0x7f0202e2;
    public static final int spinner_round_11 = 0x7f0202e3;
    /**
     * The splash entries (0x2e4 to 0x2eb) include a jump-button background with normal,
     * normal_pressed and selector forms. Here "normal_pressed" is one name and sorts before
     * "selector".
     */
    public static final int splash_360_logo = 0x7f0202e4;
    public static final int splash_bg = 0x7f0202e5;
    public static final int splash_bottom = 0x7f0202e6;
    public static final int splash_btn1 = 0x7f0202e7;
    public static final int splash_click_jump_bg_normal = 0x7f0202e8;
    public static final int splash_click_jump_bg_normal_pressed = 0x7f0202e9;
    public static final int splash_click_jump_bg_selector = 0x7f0202ea;
    public static final int splash_logo = 0x7f0202eb;
    /**
     * The ssdk_* entries at 0x2ec to 0x2f1 carry a library prefix. auth_title_back at 0x36 and
     * ssdk_auth_title_back at 0x2ec are two separate IDs.
     */
    public static final int ssdk_auth_title_back = 0x7f0202ec;
    public static final int ssdk_back_arr = 0x7f0202ed;
    public static final int ssdk_logo = 0x7f0202ee;
    public static final int ssdk_oks_shake_to_share_back = 0x7f0202ef;
    public static final int ssdk_oks_yaoyiyao = 0x7f0202f0;
    public static final int ssdk_title_div = 0x7f0202f1;
    /**
     * The subject header tag selectors exist under two names, subject_header_tag_text_selector
     * (0x2f2) and tv_subject_header_tag_selector (0x2fe), each with a night form. These are four
     * distinct drawables.
     */
    public static final int subject_header_tag_text_selector = 0x7f0202f2;
    public static final int subject_header_tag_text_selector_night = 0x7f0202f3;
    public static final int subject_share_day = 0x7f0202f4;
    public static final int subject_share_night = 0x7f0202f5;
    public static final int subject_top = 0x7f0202f6;
    public static final int success = 0x7f0202f7;
    public static final int tabs_pattern = 0x7f0202f8;
    public static final int title_back = 0x7f0202f9;
    public static final int title_ibtn_bg = 0x7f0202fa;
    public static final int title_shadow = 0x7f0202fb;
    public static final int toast_mainlist_bg = 0x7f0202fc;
    public static final int tv_bg_selector = 0x7f0202fd;
    public static final int tv_subject_header_tag_selector = 0x7f0202fe;
    public static final int tv_subject_header_tag_selector_night = 0x7f0202ff;
    /**
     * The umeng_* block is the last large group, 0x300 to 0x330. Most of its entries have no night
     * form. The spinner entries are the exception, with night, click_night and night_selector
     * forms at 0x32d to 0x32f.
     */
    public static final int umeng_common_gradient_green = 0x7f020300;
    public static final int umeng_common_gradient_orange = 0x7f020301;
    public static final int umeng_common_gradient_red = 0x7f020302;
    public static final int umeng_fb_action_replay = 0x7f020303;
    public static final int umeng_fb_arrow_right = 0x7f020304;
    public static final int umeng_fb_arrow_right_night = 0x7f020305;
    public static final int umeng_fb_audio_dialog_cancel = 0x7f020306;
    public static final int umeng_fb_audio_dialog_content = 0x7f020307;
    /**
     * The three umeng_fb_audio_play frames, 01 to 03, take 0x308 to 0x30a, followed by their
     * background at 0x30b. Frame n is therefore 0x7f020307 + n, since numbering starts at 01.
     */
    public static final int umeng_fb_audio_play_01 = 0x7f020308;
    public static final int umeng_fb_audio_play_02 = 0x7f020309;
    public static final int umeng_fb_audio_play_03 = 0x7f02030a;
    public static final int umeng_fb_audio_play_bg = 0x7f02030b;
    public static final int umeng_fb_back_normal = 0x7f02030c;
    public static final int umeng_fb_back_selected = 0x7f02030d;
    public static final int umeng_fb_back_selector = 0x7f02030e;
    public static final int umeng_fb_bar_bg = 0x7f02030f;
    public static final int umeng_fb_conversation_bg = 0x7f020310;
    public static final int umeng_fb_gradient_green = 0x7f020311;
    public static final int umeng_fb_gradient_orange = 0x7f020312;
    public static final int umeng_fb_gray_frame = 0x7f020313;
    public static final int umeng_fb_keyboard = 0x7f020314;
    public static final int umeng_fb_list_item = 0x7f020315;
    public static final int umeng_fb_list_item_pressed = 0x7f020316;
    public static final int umeng_fb_list_item_selector = 0x7f020317;
    public static final int umeng_fb_logo = 0x7f020318;
    public static final int umeng_fb_point_new = 0x7f020319;
    public static final int umeng_fb_point_normal = 0x7f02031a;
    public static final int umeng_fb_record = 0x7f02031b;
    public static final int umeng_fb_reply_left_bg = 0x7f02031c;
    public static final int umeng_fb_reply_right_bg = 0x7f02031d;
    public static final int umeng_fb_see_list_normal = 0x7f02031e;
    public static final int umeng_fb_see_list_pressed = 0x7f02031f;
    public static final int umeng_fb_see_list_selector = 0x7f020320;
    public static final int umeng_fb_statusbar_icon = 0x7f020321;
    public static final int umeng_fb_submit_selector = 0x7f020322;
    public static final int umeng_fb_tick_normal = 0x7f020323;
    public static final int umeng_fb_tick_selected = 0x7f020324;
    public static final int umeng_fb_tick_selector = 0x7f020325;
    public static final int umeng_fb_top_banner = 0x7f020326;
    public static final int umeng_fb_user_bubble = 0x7f020327;
    public static final int umeng_fb_write_normal = 0x7f020328;
    public static final int umeng_fb_write_pressed = 0x7f020329;
    public static final int umeng_fb_write_selector = 0x7f02032a;
    public static final int umeng_spinner = 0x7f02032b;
    public static final int umeng_spinner_click = 0x7f02032c;
    public static final int umeng_spinner_click_night = 0x7f02032d;
    public static final int umeng_spinner_night = 0x7f02032e;
    public static final int umeng_spinner_night_selector = 0x7f02032f;
    public static final int umeng_spinner_selector = 0x7f020330;
    /**
     * The user-head entries split by login state and by theme: user_head_border_login and
     * _no_login at 0x331 and 0x332, then user_head_cover and its night form at 0x333 and 0x334.
     */
    public static final int user_head_border_login = 0x7f020331;
    public static final int user_head_border_no_login = 0x7f020332;
    public static final int user_head_cover = 0x7f020333;
    public static final int user_head_cover_night = 0x7f020334;
    public static final int user_info_news_bg = 0x7f020335;
    public static final int user_info_title_bg = 0x7f020336;
    public static final int waterfall_back_top_normal = 0x7f020337;
    public static final int waterfall_back_top_pressed = 0x7f020338;
    public static final int white_point = 0x7f020339;
    /**
     * The last entry's index is 0x33a, which is 826, so the table holds 827 IDs counting from 0.
     * That is far below the 65,536 entries the 16-bit index field can hold.
     */
    public static final int xlistview_arrow = 0x7f02033a;
}
