// Stand-in for Getui push's PushManager (com.igexin.sdk), which no registry serves. It keeps the
// on/off state in the shared preferences "igexin" (on after the first initialize), and
// pushMessage stands for the push service: while push is on, it hands a message to the app's own
// receiver as Getui does, a broadcast with action ACTION_PREFIX + the package name and the extras
// action = 10001, payload, taskid and messageid. sendFeedbackMessage keeps the receipt.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class PushManager {

    public static final String ACTION_PREFIX = "com.igexin.sdk.action.";

    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("igexin", 0);
    }

    public void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("push_on")) {
            prefs.edit().putBoolean("push_on", true).commit();
        }
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean("push_on", false);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("push_on", true).commit();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("push_on", false).commit();
    }

    /** Records the receipt "taskid/messageid/code" under "feedback"; false before initialize. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (!prefs(context).contains("push_on")) {
            return false;
        }
        prefs(context).edit().putString("feedback", taskid + "/" + messageid + "/" + actionid).commit();
        return true;
    }

    /** Delivers a pushed message to the app's receiver; false (dropped) while push is off. */
    public boolean pushMessage(Context context, String taskid, String messageid, byte[] payload) {
        if (!isPushTurnedOn(context)) {
            return false;
        }
        Intent intent = new Intent(ACTION_PREFIX + context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("payload", payload);
        intent.putExtra("taskid", taskid);
        intent.putExtra("messageid", messageid);
        context.sendBroadcast(intent);
        return true;
    }
}
