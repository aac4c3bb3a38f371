package com.fennelin.news.util;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    /**
     * Drops the markup tags (such as the highlight of a search hit) from a title; null stays null.
     */
    public static String formatTitle(String title) {
        if (title == null) {
            return null;
        }
        return title.replaceAll("<[^>]*>", "");
    }

    /**
     * An 11-digit mobile number that starts with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }

    /**
     * The nickname a phone account starts with: its number with the middle four digits hidden,
     * e.g. "13812345678" gives "138****5678". Shorter ids are used as they are.
     */
    public static String defaultNickname(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
