/*
 * Opens UserInfoActivity for the sender of a message when tapped, passing its ta_uid in a Bundle
 * through AppUtils.startActivity.
 */
package com.fennelin.news.adapter;

import android.os.Bundle;
import android.view.View;

import com.fennelin.news.activity.UserInfoActivity;
import com.fennelin.news.bean.MyMsgBean;
import com.fennelin.news.util.AppUtils;

class MessageUserClickListener implements View.OnClickListener {
    final MessageAdapter owner;
    /**
     * Fixed at construction, which is why MessageAdapter builds a new listener on each bind.
     */
    final MyMsgBean message;

    MessageUserClickListener(MessageAdapter owner, MyMsgBean message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        bundle.putString("ta_uid", message.ta_uid);
        AppUtils.startActivity(owner.context, UserInfoActivity.class, bundle);
    }
}
