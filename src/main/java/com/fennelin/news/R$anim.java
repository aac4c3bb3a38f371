/*
 * Integer constants naming the app's animation resources, one field per name, for use wherever
 * Android expects an animation resource ID. The values share the high half 0x7f04, and their low
 * half counts up by one in the same alphabetical order as the fields, from act_alpha_in at 0x0000
 * to umeng_fb_slide_out_from_right at 0x0034, giving 53 distinct IDs. Each field is static final
 * with a constant initializer, so Java inlines its value into every class that reads it, and a
 * changed value reaches only code rebuilt against this class.
 */
package com.fennelin.news;

public final class R$anim
{

    /**
     * The act_ entries take the first four values, 0x7f040000 to 0x7f040003. Every field here is a
     * constant expression, so any of them can be a switch case label, and because no two share a
     * value such a switch cannot end up with duplicate cases.
     */
    public static final int act_alpha_in = 0x7f040000;
    public static final int act_alpha_out = 0x7f040001;
    public static final int act_push_right_in = 0x7f040002;
    public static final int act_push_right_out = 0x7f040003;
    public static final int atlas_translate_down_in = 0x7f040004;
    public static final int atlas_translate_down_out = 0x7f040005;
    public static final int atlas_translate_up_in = 0x7f040006;
    public static final int atlas_translate_up_out = 0x7f040007;
    public static final int decelerate_quint = 0x7f040008;
    public static final int dialog_enter = 0x7f040009;
    public static final int dialog_exit = 0x7f04000a;
    public static final int empty = 0x7f04000b;
    public static final int gear_spinner = 0x7f04000c;
    public static final int good_plus_one = 0x7f04000d;
    public static final int guide_one_left_in = 0x7f04000e;
    public static final int guide_one_left_in_and_roate = 0x7f04000f;
    public static final int guide_one_right_in = 0x7f040010;
    public static final int guide_one_star_from_center = 0x7f040011;
    public static final int guide_one_star_scale = 0x7f040012;
    public static final int hot_word_refresh_rotate = 0x7f040013;
    public static final int light_frame = 0x7f040014;
    public static final int listview_header_arrow = 0x7f040015;
    public static final int listview_header_arrow_back = 0x7f040016;
    public static final int listview_header_circle = 0x7f040017;
    public static final int loading_anim = 0x7f040018;
    public static final int news_evaluation = 0x7f040019;
    public static final int pop_menu_right_enter = 0x7f04001a;
    public static final int pop_menu_right_exit = 0x7f04001b;
    public static final int push_left_in2 = 0x7f04001c;
    public static final int push_left_out2 = 0x7f04001d;
    public static final int refresh_rotate_progress = 0x7f04001e;
    public static final int reverse_anim = 0x7f04001f;
    public static final int rotating = 0x7f040020;
    public static final int round_spinner = 0x7f040021;
    public static final int round_spinner_apple = 0x7f040022;
    public static final int round_spinner_fade = 0x7f040023;
    public static final int slide_bottom_exit = 0x7f040024;
    public static final int slide_in_from_bottom = 0x7f040025;
    public static final int slide_in_from_top = 0x7f040026;
    public static final int slide_left_in = 0x7f040027;
    public static final int slide_left_out = 0x7f040028;
    public static final int slide_out_to_bottom = 0x7f040029;
    public static final int slide_out_to_top = 0x7f04002a;
    public static final int slide_right_enter = 0x7f04002b;
    public static final int slide_right_exit = 0x7f04002c;
    public static final int slide_right_in = 0x7f04002d;
    public static final int slide_right_out = 0x7f04002e;
    public static final int slide_top_enter = 0x7f04002f;
    /**
     * The five umeng_fb_ entries close the list at 0x7f040030 to 0x7f040034, the highest values in
     * this class.
     */
    public static final int umeng_fb_audio_play_anim = 0x7f040030;
    public static final int umeng_fb_slide_in_from_left = 0x7f040031;
    public static final int umeng_fb_slide_in_from_right = 0x7f040032;
    public static final int umeng_fb_slide_out_from_left = 0x7f040033;
    public static final int umeng_fb_slide_out_from_right = 0x7f040034;
}
