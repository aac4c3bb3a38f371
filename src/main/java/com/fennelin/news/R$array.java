/*
 * Array resource IDs under 0x7f09; their numbering does not follow name order.
 */
package com.fennelin.news;

public final class R$array
{

    public static final int main_left_names = 0x7f090000;
    public static final int umeng_fb_contact_key_array = 0x7f090002;
    public static final int umeng_fb_contact_type_array = 0x7f090001;
}
