/*
 * Handles a tap on a feed's like button. A signed-in user triggers FriendFeedAdapter.likeFeed with
 * the feed's dtid and dttype name; otherwise the login page opens with request code 1002. The tap
 * is tracked in both cases, through AppUtils and through EventTracker, labelled by the adapter's
 * page.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.activity.LoginActivity;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.util.AppUtils;

import java.util.HashMap;

class ReplyClickListener implements View.OnClickListener {
    final FriendFeedAdapter adapter;
    final FriendFeedBean feed;
    final int dtType;
    final int position;
    final TextView replyText;

    ReplyClickListener(FriendFeedAdapter adapter, FriendFeedBean feed, int mtype, int position, TextView replyText) {
        this.adapter = adapter;
        this.feed = feed;
        this.dtType = mtype;
        this.position = position;
        this.replyText = replyText;
    }

    @Override
    public void onClick(View v) {
        if (NewsApplication.instance.isLoggedIn) {
            TextView button = (TextView) v;
            // Disabling the button first stops repeat taps from sending duplicate likes while the
            // request is pending; the response listeners re-enable it on failure.
            button.setEnabled(false);
            adapter.likeFeed(feed.dtid, FriendFeedAdapter.getDtTypeName(dtType), position, replyText, button);
        } else {
            AppUtils.startActivityForResult(adapter.context, LoginActivity.class, 1002);
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("comment_id", feed.dtid);
        map.put("page", adapter.isUserInfoPage ? "myfeeds" : "friendfeeds");
        AppUtils.trackEvent("id_reply_up", map);

        if(adapter.isUserInfoPage)
            new EventTracker(adapter.context).trackUp("", "myfeeds");
        else{
            new EventTracker(adapter.context).trackUp("", "friendfeeds");
        }

    }
}
