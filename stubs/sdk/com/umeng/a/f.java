// Stand-in for Umeng analytics' MobclickAgent, which no registry serves, under the scrambled name
// the app calls (com.umeng.a.f: a = onPause, b = onResume). It records the pages: per activity
// class, the number of visits ("<class>.count") and the time spent ("<class>.millis") in the
// shared preferences "umeng_analytics".
package com.umeng.a;

import android.content.Context;
import android.content.SharedPreferences;

public class f {

    private static String page;
    private static long resumedAt;

    /** onPause: adds the time since the page's onResume. */
    public static void a(Context context) {
        String name = context.getClass().getName();
        if (name.equals(page)) {
            SharedPreferences prefs = context.getSharedPreferences("umeng_analytics", 0);
            long spent = System.currentTimeMillis() - resumedAt;
            prefs.edit().putLong(name + ".millis", prefs.getLong(name + ".millis", 0) + spent).commit();
            page = null;
        }
    }

    /** onResume: counts a visit of the page. */
    public static void b(Context context) {
        page = context.getClass().getName();
        resumedAt = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("umeng_analytics", 0);
        prefs.edit().putInt(page + ".count", prefs.getInt(page + ".count", 0) + 1).commit();
    }
}
