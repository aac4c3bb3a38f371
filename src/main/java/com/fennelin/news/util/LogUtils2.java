/*
 * Thin wrappers that write debug, info and error messages to the Android log under the fixed tag
 * "wh".
 */
package com.fennelin.news.util;

import android.util.Log;

public class LogUtils2 {

    public static void debug(String message) {
        Log.d("wh", message);
    }

    public static void info(String message) {
        Log.i("wh", message);
    }

    public static void error(String message, Throwable tr) {
        Log.e("wh", message, tr);
    }

    public static void error(String message) {
        Log.e("wh", message);
    }


}
