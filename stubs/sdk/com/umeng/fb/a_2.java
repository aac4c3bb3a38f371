// Stand-in for Umeng feedback's FeedbackAgent, which no registry serves, under the scrambled name
// the app uses (com.umeng.fb.a_2): b() gives the app's default conversation, created once and then
// kept in the shared preferences "umeng_fb".
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class a_2 {

    private final Context context;

    public a_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public com.umeng.fb.a.a_2 b() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_fb", 0);
        String id = prefs.getString("default_conversation", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("default_conversation", id).commit();
        }
        return new com.umeng.fb.a.a_2(context, id);
    }
}
