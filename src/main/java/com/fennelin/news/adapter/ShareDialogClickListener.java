/*
 * Handles a tap on a feed's reply text. A signed-in user gets a CommentDialog; otherwise the login
 * page opens with request code 1002. Either way a comment event is tracked with the current page
 * label.
 */
package com.fennelin.news.adapter;

import android.os.Bundle;
import android.view.View;

import com.fennelin.news.activity.LoginActivity;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.comment.CommentDialog;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.util.AppUtils;

class ShareDialogClickListener implements View.OnClickListener {
    final FriendFeedAdapter adapter;
    final FriendFeedBean feed;
    final int dtType;
    final int position ;

    ShareDialogClickListener(FriendFeedAdapter adapter, FriendFeedBean feed, int mtype, int position) {
        this.adapter = adapter;
        this.feed = feed;
        this.dtType = mtype;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //未登录时跳转到登陆页面
        if (AppUtils.isLoggedIn()) {
            // ShareResultCallback reads these keys back; the dialog receives that callback through
            // the adapter's shared getShareCallback instance.
            Bundle data = new Bundle();
            data.putString("dtid", feed.dtid);
            data.putString("dtType", FriendFeedAdapter.getDtTypeName(dtType));
            data.putInt("position", position);
            new CommentDialog(adapter.context, data, adapter.getShareCallback()).show();
        } else {
            AppUtils.startActivityForResult(adapter.context, LoginActivity.class, 1002);
        }
        new EventTracker(adapter.context).trackComment("", adapter.isUserInfoPage ? "myfeeds" : "friendfeeds");
    }
}
