package com.fennelin.news.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fennelin.news.activity.UserInfoActivity;
import com.fennelin.news.bean.UserComment;

/**
 * A user's nick in a text, coloured and not underlined; a tap opens that user's profile.
 */
public class UserNameSpan extends ClickableSpan {

    private static final int NAME_COLOR = Color.rgb(0x4a, 0x6c, 0x9b);

    private final Context context;
    private final UserComment user;

    public UserNameSpan(Context context, UserComment user) {
        this.context = context;
        this.user = user;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        // The same "ta_uid" key that the other profile launches use.
        intent.putExtra("ta_uid", user.uid);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(NAME_COLOR);
        ds.setUnderlineText(false);
    }
}
