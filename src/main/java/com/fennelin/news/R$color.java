/*
 * Gives each color resource name an integer identifier, so code in this package can refer to a
 * color through a compile-time constant instead of looking it up by string. Each field holds an
 * identifier, not a color value. Code gets the color at runtime by passing the identifier to the
 * Android resource API, which looks it up in the app's resource table. The class has no methods
 * and no mutable state, so there is no call order to respect. Fields are listed alphabetically by
 * name, and that order has nothing to do with the numeric order of the identifiers.
 */
package com.fennelin.news;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant that
 * javac copies into every class referencing it. Changing a value here has no effect on callers
 * that are already compiled until they are rebuilt. The numbers must also stay in step with the
 * resource table they index, or lookups return the wrong color or fail.
 */
public final class R$color {
  /**
   * Every identifier in this class starts with 0x7f08 and differs only in its low bits.
   * about_black and about_gray happen to sit at consecutive values, 0x7f0800a6 and 0x7f0800a7;
   * that is adjacency in the table, not a link the code enforces.
   */
  public static final int about_black = 0x7f0800a6;
  public static final int about_gray = 0x7f0800a7;
  public static final int activity_area_bg = 0x7f0800f0;
  public static final int atlas_line = 0x7f0800aa;
  public static final int atlas_text = 0x7f0800af;
  /**
   * A short name such as bg says nothing about the color it resolves to. This class only fixes the
   * identifier, so check the resource definition before reusing a field for a different surface.
   */
  public static final int bg = 0x7f080071;
  public static final int binded_text_color = 0x7f080091;
  public static final int black = 0x7f0800a9;
  /**
   * The hex-like suffix in names such as black_030303 is only part of the field name. The field's
   * value is the identifier 0x7f080011, and nothing here ties the suffix to the color that
   * identifier resolves to.
   */
  public static final int black_030303 = 0x7f080011;
  public static final int black_141414 = 0x7f08000c;
  public static final int black_181818 = 0x7f080106;
  public static final int black_212529 = 0x7f08000d;
  public static final int black_2c2c2c = 0x7f08000e;
  public static final int black_373636 = 0x7f08010f;
  public static final int black_3f3f3f = 0x7f080017;
  public static final int black_474545 = 0x7f080010;
  public static final int black_4e4e4e = 0x7f08000f;
  public static final int black_504d4d = 0x7f080012;
  public static final int black_505050 = 0x7f080019;
  public static final int black_535151 = 0x7f080014;
  public static final int black_555555 = 0x7f080015;
  public static final int black_565656 = 0x7f080016;
  public static final int black_5a5a5a = 0x7f080118;
  public static final int black_6F6D6D = 0x7f080013;
  public static final int black_7e7e7e = 0x7f080018;
  /**
   * The lowest identifiers form a contiguous block that cuts across the alphabetical listing.
   * cream_base is 0x7f080000, black_base 0x7f080001, gray_dark 0x7f080002 and gray_base
   * 0x7f080003, and the block continues up to blue_dark at 0x7f08000b.
   */
  public static final int black_base = 0x7f080001;
  public static final int blue = 0x7f0800a8;
  public static final int blue_005a99 = 0x7f080056;
  public static final int blue_0b6aac = 0x7f080053;
  public static final int blue_0ec2ff = 0x7f080057;
  public static final int blue_114168 = 0x7f080059;
  public static final int blue_116a4c = 0x7f080103;
  public static final int blue_1982a9 = 0x7f080058;
  public static final int blue_1da2ff = 0x7f080052;
  public static final int blue_2a90d7 = 0x7f080054;
  public static final int blue_324f65 = 0x7f080102;
  public static final int blue_4c5264 = 0x7f080055;
  public static final int blue_7ab5ee = 0x7f080051;
  public static final int blue_dark = 0x7f08000b;
  public static final int blue_dce4ee = 0x7f080050;
  public static final int blue_e2e9f1 = 0x7f08004f;
  public static final int brown_222222 = 0x7f08006c;
  public static final int brown_e3dbd4 = 0x7f08006b;
  public static final int channel_manage_text_color = 0x7f080159;
  public static final int color_111111 = 0x7f08014f;
  public static final int color_7A7A7A = 0x7f080150;
  public static final int color_979595 = 0x7f080152;
  public static final int color_C9C9C9 = 0x7f080151;
  public static final int comment_dialog_bg = 0x7f08009f;
  /**
   * Holds the smallest identifier in the class, 0x7f080000; the largest, held by
   * tv_comment_size_color, is 0x7f080160.
   */
  public static final int cream_base = 0x7f080000;
  public static final int dialog_title_bg = 0x7f08009d;
  public static final int doings_title_day = 0x7f0800f2;
  public static final int doings_title_night = 0x7f0800f3;
  public static final int doings_title_text_night = 0x7f0800f4;
  /**
   * Related pairs such as evaluate_blue and evaluate_normal are separate constants with separate
   * identifiers, 0x7f080084 and 0x7f080083. Switching between the two states means the caller
   * passes a different field.
   */
  public static final int evaluate_blue = 0x7f080084;
  public static final int evaluate_normal = 0x7f080083;
  public static final int focus_tv_txt_color = 0x7f08015a;
  public static final int gray = 0x7f0800b1;
  public static final int gray_03375c = 0x7f08010c;
  public static final int gray_1c1c1c = 0x7f0800f9;
  public static final int gray_222222 = 0x7f0800fa;
  public static final int gray_2B2B2B = 0x7f080035;
  public static final int gray_2d2d2d = 0x7f08010b;
  public static final int gray_303030 = 0x7f080036;
  public static final int gray_333333 = 0x7f080109;
  public static final int gray_343434 = 0x7f08003d;
  public static final int gray_3c4249 = 0x7f08001a;
  public static final int gray_444444 = 0x7f0800fe;
  public static final int gray_4E4D4D = 0x7f080037;
  public static final int gray_4e4e4e = 0x7f0800fc;
  public static final int gray_5c5c5c = 0x7f080107;
  public static final int gray_5d5d5d = 0x7f080114;
  public static final int gray_666666 = 0x7f080042;
  public static final int gray_6D6D6D = 0x7f080119;
  public static final int gray_6a6868 = 0x7f080034;
  public static final int gray_6e6d6d = 0x7f080111;
  public static final int gray_7a7a7a = 0x7f0800fb;
  public static final int gray_7d7d7d = 0x7f080112;
  public static final int gray_858889 = 0x7f080027;
  public static final int gray_868686 = 0x7f08003e;
  public static final int gray_8d8d8d = 0x7f080022;
  public static final int gray_919090 = 0x7f080033;
  public static final int gray_939393 = 0x7f0800ff;
  public static final int gray_949494 = 0x7f080029;
  public static final int gray_999999 = 0x7f080040;
  public static final int gray_9a9898 = 0x7f080028;
  public static final int gray_9f9c9c = 0x7f08002c;
  public static final int gray_A29F9F = 0x7f080030;
  public static final int gray_DFDFDF = 0x7f08001d;
  public static final int gray_E3E3E3 = 0x7f08011b;
  public static final int gray_F6F6F6 = 0x7f08011a;
  public static final int gray_a09f9f = 0x7f080026;
  public static final int gray_a0a0a0 = 0x7f080043;
  public static final int gray_a6a6a6 = 0x7f080044;
  public static final int gray_aaaaaa = 0x7f080116;
  public static final int gray_ababab = 0x7f08010d;
  public static final int gray_adacad = 0x7f080020;
  public static final int gray_afbfad = 0x7f08003f;
  public static final int gray_b2b2b2 = 0x7f080041;
  public static final int gray_b7b3ab = 0x7f08002f;
  public static final int gray_b7b4b4 = 0x7f08001e;
  public static final int gray_b9b9b9 = 0x7f080031;
  public static final int gray_base = 0x7f080003;
  public static final int gray_c1c0c0 = 0x7f08001f;
  public static final int gray_c3c1c1 = 0x7f080039;
  public static final int gray_cacaca = 0x7f08003b;
  public static final int gray_cbcbcb = 0x7f08003c;
  public static final int gray_cccccc = 0x7f08010a;
  public static final int gray_cecece = 0x7f080021;
  public static final int gray_d0cfcf = 0x7f080101;
  public static final int gray_d4d3d6 = 0x7f08002a;
  public static final int gray_d9d9d9 = 0x7f080023;
  public static final int gray_dadad0 = 0x7f080025;
  public static final int gray_dadada = 0x7f080024;
  public static final int gray_dark = 0x7f080002;
  public static final int gray_dcdcdc = 0x7f08001c;
  public static final int gray_dfdfdf = 0x7f0800bb;
  public static final int gray_e2e2e3 = 0x7f08002b;
  public static final int gray_e3e2e2 = 0x7f08003a;
  public static final int gray_e5e5e5 = 0x7f08002d;
  public static final int gray_e8e8e8 = 0x7f08002e;
  public static final int gray_ebebeb = 0x7f080038;
  public static final int gray_f1f1f1 = 0x7f080032;
  public static final int gray_f5f5f5 = 0x7f08001b;
  public static final int gray_light = 0x7f080004;
  public static final int green_138988 = 0x7f080108;
  public static final int green_359328 = 0x7f08006e;
  public static final int green_386c31 = 0x7f08006f;
  public static final int green_4eb53f = 0x7f08006d;
  public static final int green_71e460 = 0x7f080070;
  public static final int grey_bg = 0x7f0800a0;
  public static final int guide_login_bg = 0x7f0800a3;
  /**
   * Day and night variants are independent fields, not one field resolved per mode:
   * half_transparent is 0x7f08008b and half_transparent_night is 0x7f08008c. Choosing between them
   * is left to the referencing code.
   */
  public static final int half_transparent = 0x7f08008b;
  public static final int half_transparent_night = 0x7f08008c;
  public static final int head_border_color = 0x7f080092;
  public static final int header_tag_background = 0x7f0800ad;
  /**
   * The hot_* family is laid out in four runs of six consecutive identifiers. hot_one through
   * hot_six take 0x7f08011c to 0x7f080121, the pressed forms 0x7f080122 to 0x7f080127, the night
   * forms 0x7f080128 to 0x7f08012d, and the night pressed forms 0x7f08012e to 0x7f080133.
   */
  public static final int hot_five = 0x7f080120;
  public static final int hot_five_night = 0x7f08012c;
  public static final int hot_five_night_pressed = 0x7f080132;
  public static final int hot_five_pressed = 0x7f080126;
  public static final int hot_four = 0x7f08011f;
  public static final int hot_four_night = 0x7f08012b;
  public static final int hot_four_night_pressed = 0x7f080131;
  public static final int hot_four_pressed = 0x7f080125;
  public static final int hot_item = 0x7f0800b7;
  public static final int hot_item_pressed = 0x7f0800b5;
  public static final int hot_item_pressed_night = 0x7f0800b6;
  /**
   * Worked example of that layout: hot_one is 0x7f08011c, hot_one_pressed is 0x7f080122,
   * hot_one_night is 0x7f080128 and hot_one_night_pressed is 0x7f08012e, each six apart. Callers
   * should still name the field directly, because nothing in this class guarantees that spacing.
   */
  public static final int hot_one = 0x7f08011c;
  public static final int hot_one_night = 0x7f080128;
  public static final int hot_one_night_pressed = 0x7f08012e;
  public static final int hot_one_pressed = 0x7f080122;
  public static final int hot_six = 0x7f080121;
  public static final int hot_six_night = 0x7f08012d;
  public static final int hot_six_night_pressed = 0x7f080133;
  public static final int hot_six_pressed = 0x7f080127;
  public static final int hot_three = 0x7f08011e;
  public static final int hot_three_night = 0x7f08012a;
  public static final int hot_three_night_pressed = 0x7f080130;
  public static final int hot_three_pressed = 0x7f080124;
  public static final int hot_two = 0x7f08011d;
  public static final int hot_two_night = 0x7f080129;
  public static final int hot_two_night_pressed = 0x7f08012f;
  public static final int hot_two_pressed = 0x7f080123;
  public static final int ibtn_news_tab_add_bg = 0x7f080078;
  public static final int ibtn_press_bg = 0x7f080077;
  public static final int icon_cover = 0x7f080082;
  /**
   * img_cover and img_cover_night are adjacent, at 0x7f0800c3 and 0x7f0800c4. Other day and night
   * pairs are not adjacent, so a night identifier cannot be derived by adding one to a day
   * identifier.
   */
  public static final int img_cover = 0x7f0800c3;
  public static final int img_cover_night = 0x7f0800c4;
  public static final int item_bg = 0x7f08007c;
  public static final int item_channel_nochecked = 0x7f080080;
  public static final int item_solid_enabled = 0x7f080087;
  public static final int item_stroke_selected = 0x7f080086;
  public static final int left_list_diliver = 0x7f0800a1;
  public static final int left_txt_tip_color = 0x7f0800a2;
  public static final int light_blue = 0x7f0800b0;
  public static final int line_bg = 0x7f0800a4;
  public static final int line_gray = 0x7f08007b;
  public static final int line_red = 0x7f08007a;
  /**
   * login_btn_txt_color and its night form sit next to each other, at 0x7f08015b and 0x7f08015c,
   * near the top of the identifier range.
   */
  public static final int login_btn_txt_color = 0x7f08015b;
  public static final int login_btn_txt_color_night = 0x7f08015c;
  public static final int main_bg = 0x7f080073;
  public static final int main_left_bg = 0x7f08008d;
  public static final int main_left_bottom_text = 0x7f0800bf;
  public static final int main_left_bottom_text_night = 0x7f0800c0;
  public static final int main_left_botton_text_color = 0x7f0800f1;
  public static final int main_left_text = 0x7f0800bd;
  public static final int main_left_text_night = 0x7f0800be;
  public static final int news_content_color = 0x7f08007f;
  public static final int news_source_color = 0x7f08007e;
  /**
   * news_tab (0x7f080079) and news_tab_color (0x7f08015d) are different entries, so the two names
   * resolve independently even though one name contains the other.
   */
  public static final int news_tab = 0x7f080079;
  public static final int news_tab_color = 0x7f08015d;
  public static final int news_title_color = 0x7f08007d;
  /**
   * night_channel_manage_text_color is 0x7f08015e, while channel_manage_text_color is 0x7f080159.
   * The day and night entries for channel management text are five apart and unrelated by
   * position.
   */
  public static final int night_channel_manage_text_color = 0x7f08015e;
  public static final int notification_content = 0x7f0800f8;
  public static final int notification_title = 0x7f0800f7;
  public static final int pink_dark = 0x7f080007;
  public static final int pink_dark_pressed = 0x7f080008;
  public static final int pink_f2dddd = 0x7f080060;
  public static final int pink_f6e6e6 = 0x7f08005f;
  public static final int pink_faf5f0 = 0x7f080061;
  public static final int pop_menu_bg_color = 0x7f08009a;
  /**
   * Despite the textsize wording, pop_textsize_normal, pop_textsize_selected and
   * setting_textsize_normal are declared in this color table. They are color resource identifiers
   * and must be resolved as colors, not as dimensions.
   */
  public static final int pop_textsize_normal = 0x7f080088;
  public static final int pop_textsize_selected = 0x7f080089;
  public static final int purplish_blue_base = 0x7f080009;
  public static final int purplish_blue_base_pressed = 0x7f08000a;
  public static final int red = 0x7f0800ab;
  public static final int red_651414 = 0x7f08004d;
  public static final int red_6f1818 = 0x7f08004b;
  public static final int red_91190a = 0x7f08010e;
  public static final int red_base = 0x7f080005;
  public static final int red_dark = 0x7f080006;
  public static final int red_e33747 = 0x7f080045;
  public static final int red_e9212d = 0x7f080047;
  public static final int red_e92a30 = 0x7f080046;
  public static final int red_ea5656 = 0x7f08004a;
  public static final int red_f74646 = 0x7f08004e;
  public static final int red_f78b92 = 0x7f080048;
  public static final int red_feedee = 0x7f080049;
  public static final int red_ff5a3a = 0x7f08004c;
  /**
   * red_night (0x7f0800bc) is far from red (0x7f0800ab), another case where a night variant is a
   * separately numbered entry.
   */
  public static final int red_night = 0x7f0800bc;
  public static final int report_commit_text_color = 0x7f080137;
  public static final int report_commit_text_color_night = 0x7f080138;
  public static final int report_header_bg = 0x7f080134;
  public static final int report_header_bg_night = 0x7f080135;
  public static final int report_header_title_color_night = 0x7f080136;
  public static final int report_title_line = 0x7f080139;
  public static final int report_title_line_night = 0x7f08013a;
  public static final int report_tv_left = 0x7f08013b;
  /**
   * Because these values are inlined into callers, renaming any seacher_* field here breaks every
   * reference at compile time. That surfaces the change right away instead of leaving a stale
   * lookup.
   */
  public static final int seacher_black = 0x7f0800b4;
  public static final int seacher_blue = 0x7f0800b2;
  public static final int seacher_blue_night = 0x7f0800b3;
  public static final int seacher_change = 0x7f080143;
  public static final int seacher_change_night = 0x7f080144;
  public static final int seacher_empty_text_color = 0x7f0800ee;
  public static final int seacher_empty_text_color_night = 0x7f0800ef;
  public static final int seacher_history_list_selector = 0x7f0800b8;
  public static final int seacher_history_lv_divider = 0x7f0800ec;
  public static final int seacher_history_lv_divider_night = 0x7f0800ed;
  public static final int seacher_hot_refresh_bg = 0x7f0800ce;
  public static final int seacher_hot_refresh_bg_night = 0x7f0800cf;
  public static final int seacher_hot_word_line = 0x7f0800d2;
  public static final int seacher_hot_word_line_night = 0x7f0800d3;
  public static final int seacher_hot_word_night = 0x7f080146;
  public static final int seacher_hot_word_sc_night = 0x7f080141;
  public static final int seacher_hot_word_text = 0x7f0800d7;
  public static final int seacher_hot_word_text_night = 0x7f0800d8;
  public static final int seacher_hotword_text_night = 0x7f0800f6;
  public static final int seacher_line = 0x7f080140;
  public static final int seacher_line_night = 0x7f08013f;
  public static final int seacher_reault_list_item_divider = 0x7f0800ea;
  public static final int seacher_reault_list_item_divider_night = 0x7f0800eb;
  public static final int seacher_reault_list_item_source_color = 0x7f0800d4;
  public static final int seacher_reault_list_item_title_color = 0x7f0800d5;
  public static final int seacher_reault_list_three_pic_bg = 0x7f0800d6;
  public static final int seacher_refresh_text = 0x7f0800d0;
  public static final int seacher_refresh_text_night = 0x7f0800d1;
  public static final int seacher_result_bg_night = 0x7f08014e;
  public static final int seacher_result_cancle = 0x7f08014a;
  public static final int seacher_result_cancle_night = 0x7f08014b;
  public static final int seacher_result_line = 0x7f08014c;
  public static final int seacher_result_line_night = 0x7f08014d;
  /**
   * In this group the night identifier can be lower than the day one: seacher_result_top is
   * 0x7f080148, while seacher_result_top_night, declared next, is 0x7f080147.
   */
  public static final int seacher_result_top = 0x7f080148;
  public static final int seacher_result_top_night = 0x7f080147;
  public static final int seacher_result_word_night = 0x7f080149;
  public static final int seacher_sc_bg = 0x7f0800cd;
  public static final int seacher_sc_bg2 = 0x7f0800cb;
  public static final int seacher_sc_bg2_night = 0x7f0800cc;
  public static final int seacher_sc_bg_night = 0x7f0800c8;
  public static final int seacher_tip_night = 0x7f08013e;
  public static final int seacher_title_bg = 0x7f08013c;
  public static final int seacher_title_bg_night = 0x7f08013d;
  public static final int seacher_title_text = 0x7f0800c9;
  public static final int seacher_title_text_night = 0x7f0800ca;
  public static final int seacher_tv_change = 0x7f080145;
  public static final int seacher_tv_night = 0x7f080142;
  public static final int setting_textsize_normal = 0x7f08008a;
  public static final int special_title_coclor = 0x7f0800e8;
  public static final int special_title_coclor_night = 0x7f0800e9;
  public static final int subject_bg = 0x7f0800c1;
  public static final int subject_bg_night = 0x7f0800c2;
  public static final int subject_empty_tag = 0x7f0800e0;
  public static final int subject_empty_tag_night = 0x7f0800e1;
  public static final int subject_header_red_color_night = 0x7f0800c7;
  /**
   * subject_header_red_color_night (0x7f0800c7) and subject_header_red_color_niht (0x7f0800da) are
   * two distinct fields with distinct identifiers. The name a caller uses decides which resource
   * is resolved.
   */
  public static final int subject_header_red_color_niht = 0x7f0800da;
  public static final int subject_header_tag_line = 0x7f0800e6;
  public static final int subject_header_tag_line_night = 0x7f0800e7;
  public static final int subject_header_text_color_night = 0x7f0800e3;
  public static final int subject_item_bg = 0x7f0800b9;
  public static final int subject_item_bg_pressed = 0x7f0800ba;
  public static final int subject_item_source_color = 0x7f0800df;
  public static final int subject_item_title_color = 0x7f0800de;
  public static final int subject_tag_bg_night = 0x7f0800d9;
  public static final int subject_tag_explain_bg_night = 0x7f0800e2;
  public static final int subject_tag_explain_text = 0x7f0800e4;
  public static final int subject_tag_explain_text_night = 0x7f0800e5;
  public static final int subject_tag_line = 0x7f0800dd;
  public static final int subject_tag_text_color = 0x7f0800dc;
  public static final int subject_tag_top_line = 0x7f0800db;
  public static final int subject_title_bg = 0x7f0800c5;
  public static final int subject_title_bg_night = 0x7f0800c6;
  /**
   * tag_background (0x7f0800ac) and tag_solid (0x7f0800ae) are separate entries. The identifier
   * between them, 0x7f0800ad, belongs to header_tag_background.
   */
  public static final int tag_background = 0x7f0800ac;
  public static final int tag_solid = 0x7f0800ae;
  public static final int text_black = 0x7f08009c;
  public static final int text_color_black = 0x7f080095;
  public static final int text_color_blue = 0x7f08009b;
  public static final int text_color_grey = 0x7f080094;
  public static final int text_color_light_grey = 0x7f080096;
  public static final int text_color_red = 0x7f080093;
  public static final int text_color_white = 0x7f0800a5;
  public static final int title_bg = 0x7f080074;
  public static final int title_line = 0x7f0800f5;
  public static final int toast_bg = 0x7f080098;
  public static final int translucence = 0x7f080076;
  public static final int transparency = 0x7f080081;
  /**
   * The numeric suffixes of the transparent_* names do not follow identifier order. transparent_05
   * is 0x7f080062, transparent_40 is 0x7f080063 and transparent_30 is 0x7f080064, so sorting by
   * suffix and sorting by value give different sequences.
   */
  public static final int transparent_00 = 0x7f080067;
  public static final int transparent_05 = 0x7f080062;
  public static final int transparent_30 = 0x7f080064;
  public static final int transparent_40 = 0x7f080063;
  public static final int transparent_50 = 0x7f080065;
  public static final int transparent_70 = 0x7f080066;
  public static final int tv_channel_color = 0x7f08015f;
  public static final int tv_channel_normal = 0x7f080085;
  public static final int tv_comment_size_color = 0x7f080160;
  public static final int tv_pressed_bg = 0x7f080099;
  public static final int tv_title_color = 0x7f080075;
  /**
   * This field and the five listed after it form one consecutive run, 0x7f080153 to 0x7f080158, in
   * a different order from their listing. The lightblue entry holds the lowest value, and this
   * audo_dialog_bg entry holds the highest.
   */
  public static final int umeng_fb_audo_dialog_bg = 0x7f080158;
  public static final int umeng_fb_gray = 0x7f080154;
  public static final int umeng_fb_lightblue = 0x7f080153;
  public static final int umeng_fb_line = 0x7f080155;
  public static final int umeng_fb_secondary_text_light = 0x7f080156;
  public static final int umeng_fb_white = 0x7f080157;
  public static final int user_head_no_login = 0x7f080097;
  public static final int user_info_content = 0x7f080090;
  public static final int user_info_title_color = 0x7f08008f;
  public static final int user_name_color = 0x7f08008e;
  public static final int user_title_tv_bg = 0x7f08009e;
  /**
   * white is 0x7f080072 and white_ffffff is 0x7f08005a. The two names have separate identifiers,
   * so the resource table resolves them independently.
   */
  public static final int white = 0x7f080072;
  /**
   * As in the other prefixed groups, each white_* suffix is only part of the name. Identifiers in
   * this group are spread widely, from 0x7f08005a for white_ffffff to 0x7f080117 for white_7a7a7a.
   */
  public static final int white_686767 = 0x7f080105;
  public static final int white_7a7a7a = 0x7f080117;
  public static final int white_b0aaaa = 0x7f080104;
  public static final int white_bca7a7 = 0x7f080115;
  public static final int white_e0dee0 = 0x7f080100;
  public static final int white_ebebeb = 0x7f080113;
  public static final int white_f6f6f6 = 0x7f08005e;
  public static final int white_f7f7f7 = 0x7f08005d;
  public static final int white_f8f8f8 = 0x7f080110;
  public static final int white_fafafa = 0x7f0800fd;
  public static final int white_fafaff = 0x7f08005c;
  public static final int white_fefcfc = 0x7f08005b;
  public static final int white_ffffff = 0x7f08005a;
  /**
   * The yellow_* fields run in the reverse of their name order: yellow_f7f8f0 is 0x7f080068,
   * yellow_ea9c48 is 0x7f080069 and yellow_c67218 is 0x7f08006a.
   */
  public static final int yellow_c67218 = 0x7f08006a;
  public static final int yellow_ea9c48 = 0x7f080069;
  public static final int yellow_f7f8f0 = 0x7f080068;
}
