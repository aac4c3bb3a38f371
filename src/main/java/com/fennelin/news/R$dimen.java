/*
 * Declares named int constants for dimension entries, each set from a literal, so every field is a
 * compile-time constant that the compiler copies into any class reading it; a changed value
 * reaches those classes only once they are recompiled too. The class has no methods and no state
 * beyond these values. The fields run from 2131099648 (hex 7F060000) to 2131099809 (hex 7F0600A1),
 * a span of 162 that matches the 162 fields. They are declared in no numeric order, so a field's
 * place in the file says nothing about its value.
 */
package com.fennelin.news;

/**
 * Final and with no declared constructor, so it can't be extended and has only the implicit public
 * constructor; an instance would carry no data, since every member is static.
 */
public final class R$dimen {
    /**
     * The first three fields run downward: indicator_corner_radius is 2131099650,
     * indicator_internal_padding 2131099649 and indicator_right_padding 2131099648, the lowest
     * value in the class, so reading top down does not visit values in order.
     */
    public static final int indicator_corner_radius = 2131099650;
    public static final int indicator_internal_padding = 2131099649;
    public static final int indicator_right_padding = 2131099648;
    /**
     * This field and seven others beginning with comment_size or comment_szie, as written, hold
     * the consecutive values 2131099676 through 2131099683 but are scattered through the class,
     * from comment_size_bg_width lowest to comment_szie_bg_margin_top highest; a search on one
     * prefix alone finds only part of that run.
     */
    public static final int comment_szie_roundbg_margin_top = 2131099681;
    /**
     * The report_ fields spread over the upper range: report_input_h is 2131099776, report_et_h
     * through report_radio_magintop take 2131099784 to 2131099787, report_et_size is 2131099789
     * and report_scroll 2131099791.
     */
    public static final int report_radio_magintop = 2131099787;
    public static final int duide_one_text_top = 2131099745;
    /**
     * guide_two_text_h is declared before guide_two_text_w yet holds the larger value, 2131099749
     * against 2131099748.
     */
    public static final int guide_two_text_h = 2131099749;
    public static final int guide_two_text_w = 2131099748;
    public static final int news_list_margin = 2131099790;
    /**
     * Fields with the guide_2_ prefix, plus guide_girl_margin_top at 2131099687, fill 2131099685
     * through 2131099696; guide_1_ fields follow at 2131099697 through 2131099710 and guide_3_
     * fields at 2131099711 through 2131099724, so the numeral in a prefix does not set its place
     * in value.
     */
    public static final int guide_2_left_margin_top = 2131099690;
    /**
     * The guide_one, guide_two and guide_three prefixes interleave in value: guide_two_icon_size
     * is 2131099739, guide_three_icon_size_h 2131099740 and guide_two_icon_size_w 2131099741, so
     * no one of these prefixes forms a contiguous block.
     */
    public static final int guide_one_icon_magintop = 2131099738;
    public static final int guide_two_text_magin_top = 2131099743;
    public static final int guide_three_text_magin_top = 2131099744;
    public static final int rl_seacher_w = 2131099726;
    public static final int mainlist_item_padding = 2131099665;
    public static final int guide_four_icon_magin_bottom = 2131099764;
    /**
     * The six umeng_fb_ fields hold the six highest values, 2131099804 through 2131099809, with
     * umeng_fb_spinner_padding_left at 2131099808 and umeng_fb_record_btn_text_size at the
     * maximum.
     */
    public static final int umeng_fb_spinner_padding_left = 2131099808;
    public static final int guide_3_enter_width = 2131099722;
    public static final int guide_three_btn_w = 2131099756;
    public static final int indiate_magin_bottom2 = 2131099793;
    public static final int guide_3_cloud_height = 2131099715;
    public static final int guide_3_rate_margin_top = 2131099713;
    public static final int guide_four_text_w = 2131099765;
    public static final int about_icon_right = 2131099671;
    public static final int iv_hot_refresh_size = 2131099733;
    public static final int comment_size_roundbg_width = 2131099678;
    public static final int login_other_btn_width = 2131099801;
    public static final int guide_2_right_width = 2131099691;
    public static final int guide_one_text_h = 2131099747;
    /**
     * The login_ fields occupy one unbroken run, 2131099794 through 2131099802, from
     * login_head_width up to login_other_btn_margin.
     */
    public static final int login_head_width = 2131099794;
    public static final int seacher_enter_btn_size = 2131099735;
    public static final int atlas_pic_mid = 2131099674;
    public static final int guide_icon_magin_bottom = 2131099759;
    public static final int hot_word_margin_leftorRight = 2131099729;
    public static final int atlas_pic_height = 2131099673;
    /**
     * Fields beginning main_left_ lie far apart in value: main_left_item_icon_width is 2131099655
     * while main_left_user_icon_circle is 2131099775.
     */
    public static final int main_left_item_icon_width = 2131099655;
    public static final int login_text_margin_top = 2131099795;
    public static final int guide_four_icon_size_h = 2131099762;
    public static final int report_et_h = 2131099784;
    public static final int report_et_size = 2131099789;
    public static final int hot_word_bottom_magin = 2131099728;
    public static final int comment_size_bg_margin_right = 2131099682;
    public static final int guide_2_text_width = 2131099694;
    public static final int slidingmenu_offset = 2131099653;
    public static final int main_left_bottom_height = 2131099660;
    public static final int guide_2_text_height = 2131099695;
    public static final int main_left_tips_text_size2 = 2131099803;
    public static final int guide_1_cloud_height = 2131099698;
    public static final int atlas_bottom_height = 2131099684;
    public static final int guide_1_text_margin_top = 2131099706;
    public static final int login_wechat_width = 2131099796;
    public static final int guide_three_text_w = 2131099750;
    public static final int indiate_magin_bottom1 = 2131099792;
    public static final int guide_two_icon_size = 2131099739;
    public static final int guide_one_text_w = 2131099746;
    public static final int guide_two_icon1_maginleft = 2131099783;
    public static final int guide_1_text_height = 2131099705;
    public static final int seacher_title_height = 2131099731;
    public static final int shadow_width = 2131099654;
    public static final int main_channel_height = 2131099663;
    public static final int toptools_bar_height = 2131099661;
    public static final int report_radio_size = 2131099785;
    public static final int guide_3_cloud_width = 2131099714;
    public static final int guide_2_left_width = 2131099688;
    public static final int guide_four_text_h = 2131099766;
    public static final int main_left_portraits_width = 2131099657;
    public static final int splash_bottom = 2131099675;
    public static final int comment_size_roundbg_margin_right = 2131099680;
    public static final int guide_two_icon2_h = 2131099781;
    public static final int guide_two_icon2_w = 2131099780;
    public static final int guide_three_icon_magin_bottom = 2131099761;
    public static final int login_other_btn_margin_top = 2131099800;
    public static final int main_left_item_padding = 2131099658;
    public static final int guide_one_icon_size = 2131099736;
    public static final int umeng_fb_record_btn_text_size = 2131099809;
    public static final int guide_3_cloud_margin_top = 2131099716;
    public static final int umeng_fb_item_time_size = 2131099806;
    public static final int guide_2_right_margin_top = 2131099693;
    public static final int comment_szie_bg_margin_top = 2131099683;
    public static final int guide_1_cloud_width = 2131099697;
    public static final int guide_1_hand_margin_top = 2131099702;
    public static final int guide_2_girl_height = 2131099686;
    public static final int about_margin_left = 2131099672;
    public static final int main_left_item_h = 2131099769;
    public static final int guide_1_wechat_icon_margin_right = 2131099709;
    public static final int guide_two_icon_size_w = 2131099741;
    public static final int guide_1_hand_height = 2131099701;
    public static final int header_footer_left_right_padding = 2131099651;
    public static final int comment_szie_roundbg_height = 2131099679;
    public static final int guide_2_right_height = 2131099692;
    public static final int guide_three_icon_size_w = 2131099753;
    public static final int seacher_naginleft_history = 2131099788;
    public static final int guide_one_icon_size_h = 2131099737;
    public static final int comment_size_bg_width = 2131099676;
    public static final int umeng_fb_item_content_size = 2131099805;
    public static final int guide_1_wechat_icon_height = 2131099708;
    public static final int guide_one_icon2_w = 2131099778;
    public static final int indiate_magin_top2 = 2131099755;
    public static final int pop_item_magin_left = 2131099767;
    public static final int login_wechat_height = 2131099797;
    public static final int guide_3_enter_margin_top = 2131099724;
    /**
     * indiate_magin_top1 and indiate_magin_top2 are 2131099754 and 2131099755, while the bottom
     * pair declared elsewhere are 2131099792 and 2131099793; each numbered pair is adjacent in
     * value.
     */
    public static final int indiate_magin_top1 = 2131099754;
    public static final int header_footer_top_bottom_padding = 2131099652;
    public static final int hot_word_h = 2131099727;
    public static final int login_divider_margin_top = 2131099799;
    public static final int report_radio_text_size = 2131099786;
    public static final int comment_szie_bg_height = 2131099677;
    public static final int guide_3_rate_width = 2131099711;
    public static final int historical_word_lv_item_h = 2131099725;
    public static final int guide_three_icon_size_h = 2131099740;
    public static final int umeng_fb_item_line_height = 2131099807;
    public static final int guide_2_girl_width = 2131099685;
    public static final int guide_1_hand_width = 2131099700;
    public static final int guide_three_text_h = 2131099751;
    public static final int guide_1_hand_margin_right = 2131099703;
    public static final int normal_line_height = 2131099664;
    public static final int newslist_title_textsize = 2131099667;
    public static final int guide_two_icon1_size = 2131099782;
    public static final int guide_2_left_height = 2131099689;
    public static final int guide_1_text_width = 2131099704;
    public static final int main_left_user_icon_circle = 2131099775;
    public static final int report_scroll = 2131099791;
    public static final int guide_two_icon_size_h = 2131099742;
    public static final int guide_2_text_margin_top = 2131099696;
    /**
     * main_left_tips_text_size is 2131099670 but main_left_tips_text_size2 is 2131099803, so the
     * trailing numeral does not put the two side by side.
     */
    public static final int main_left_tips_text_size = 2131099670;
    public static final int search_bar_h = 2131099732;
    public static final int main_left_user_icon_h = 2131099774;
    public static final int main_left_bottom_item_icon_width = 2131099656;
    public static final int guide_1_wechat_icon_margin_top = 2131099710;
    public static final int login_wechat_margin_top = 2131099798;
    public static final int seacher_delete_btn_size = 2131099734;
    public static final int guide_3_rocket_width = 2131099717;
    public static final int guide_three_btn_magin_top = 2131099758;
    public static final int main_left_line_height = 2131099659;
    public static final int guide_3_text_height = 2131099720;
    public static final int guide_3_rate_height = 2131099712;
    public static final int guide_3_text_width = 2131099719;
    public static final int toast_mainlist_message_height = 2131099666;
    public static final int guide_3_text_margin_top = 2131099721;
    public static final int guide_1_cloud_margin_top = 2131099699;
    public static final int main_left_item_magin_top = 2131099770;
    public static final int guide_3_enter_height = 2131099723;
    public static final int guide_one_icon2_magintop = 2131099779;
    public static final int guide_four_icon_size_w = 2131099763;
    public static final int newslist_poster_height = 2131099669;
    public static final int main_left_w = 2131099768;
    public static final int hot_word_sp = 2131099730;
    public static final int main_left_seacher_h = 2131099771;
    public static final int guide_two_icon_magin_bottom = 2131099760;
    public static final int main_left_seacher_magin_top = 2131099773;
    public static final int bottomtools_bar_height = 2131099662;
    public static final int guide_1_wechat_icon_width = 2131099707;
    public static final int guide_3_rocket_height = 2131099718;
    public static final int guide_girl_margin_top = 2131099687;
    public static final int guide_one_icon2_h = 2131099777;
    public static final int guide_three_btn_h = 2131099757;
    public static final int guide_three_icon_size = 2131099752;
    public static final int login_other_btn_margin = 2131099802;
    public static final int main_left_header_h = 2131099772;
    public static final int newslist_source_textsize = 2131099668;
    public static final int report_input_h = 2131099776;
    /**
     * The last field declared holds 2131099804, one above main_left_tips_text_size2, so the class
     * ends on neither its highest nor its lowest value.
     */
    public static final int umeng_fb_item_height = 2131099804;
}
