/*
 * Holds the single string value "from_pic_shortcut" in a non-final static field.
 */
package com.fennelin.news.util;

public class ShortcutConstants {
    public static String fromPicShortcut = "from_pic_shortcut";

}
