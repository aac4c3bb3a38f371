/*
 * Tells whether a network connection is up: the active network's type comes from the
 * ConnectivityManager, -1 stands for none, and both availability checks compare against it, the
 * no-argument one using the application instance as its context.
 */
package com.fennelin.news.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fennelin.news.NewsApplication;

public class NetworkUtil {

    /**
     * The active network's type (ConnectivityManager.TYPE_MOBILE 0, TYPE_WIFI 1, ...), or -1 when
     * no network is connected.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network that is not yet connected also counts as none.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != -1;
    }

    /**
     * Checks through the application context.
     */
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(NewsApplication.getInstance());
    }
}
