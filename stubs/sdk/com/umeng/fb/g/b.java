// Stand-in for Umeng feedback's push settings, which no registry serves, under the scrambled name
// the app calls (com.umeng.fb.g.b): a(activity, true) makes each new developer reply that a sync
// brings show a notification that opens that activity.
package com.umeng.fb.g;

import android.content.Context;

public class b {

    private static b instance;

    public Class<?> activity;
    public boolean enabled;

    public static synchronized b a(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public void a(Class<?> activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }
}
