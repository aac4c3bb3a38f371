/*
 * Static helpers for the current user id, for launching activities with a left-push transition
 * (optionally for a result), for sending analytics events through DataCollect, and for reading the
 * device id and the package's version code and name.
 */
package com.fennelin.news.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.users.analysis.DataCollect;

import java.util.HashMap;

public class AppUtils {

    /**
     * Returns "" when no user is logged in, otherwise the uid of the application's account.
     */
    public static String getCurrentUid() {

        NewsApplication application = NewsApplication.getInstance();
        String uid = application.isLoggedIn ? application.account.uid : "";
        return uid;
    }

    /*
     * 进入新的activity 动画
     */
    public static void startActivity(Context context, Class<?> klass) {
        startActivity(context, klass, null);
    }
    /*
     *   startActivityForResult转场动画
     */
    public static void startActivityForResult(Context context, Class<?> klass,
            int requestCode) {
        startActivityForResult(context, klass, requestCode, null);
    }
    /*
     *   startActivityForResult转场动画
     */
    public static void startActivityForResult(Context context, Class<?> klass,
            int requestCode, Bundle options) {
        // Only an Activity can start for a result and override its transition, so any other
        // Context throws IllegalStateException. options, when present, are copied into the intent
        // extras. overridePendingTransition follows the start call so that it applies to this
        // launch.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, klass);
            if (options != null) {
                intent.putExtras(options);
            }
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        } else {
            throw new IllegalStateException("context not a activity instance");
        }

    }

    /*
     * 包含参数的进入新的activity 动画
     */
    public static void startActivity(Context context, Class<?> klass,
            Bundle options) {
        // Same rules as startActivityForResult: a non-Activity Context throws
        // IllegalStateException, and the transition is set right after starting.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, klass);
            if (options != null) {
                intent.putExtras(options);
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        } else {
            throw new IllegalStateException("context not a activity instance");
        }
    }

    public static void trackEvent(String event, String label) {
        // Sends the event with a single label and no extra map.
        DataCollect.onEvent(NewsApplication.getInstance(), event, label);
    }

    public static void trackEvent(String event, HashMap<String, String> map) {
        // Adds a "UID" entry to the caller's map: the account uid, or the literal text "null" when
        // logged out. The event is sent with "0" as its label.
        map.put("UID", NewsApplication.getInstance().isLoggedIn ? NewsApplication.getInstance().account.uid : "null");
        DataCollect.onEvent(NewsApplication.getInstance(), event, "0", map);
    }

    public static boolean isLoggedIn() {
        return NewsApplication.getInstance().isLoggedIn;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 0 when the package can't be looked up.
     */
    public static int getVersionCode(Context context) {
        try {
            // Looks up this app's own PackageInfo with no extra flags and returns its versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * "" when the package can't be looked up.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

}
