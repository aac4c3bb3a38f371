package com.fennelin.news.widget;

import android.content.Context;

import com.fennelin.news.bean.UserComment;

/**
 * A tappable nick that opens the user's profile, as UserNameSpan.
 */
public class NickClickSpan extends UserNameSpan {

    public NickClickSpan(Context context, UserComment user) {
        super(context, user);
    }
}
