/*
 * Opens UserInfoActivity for the feed author's ta_uid when an avatar is tapped, then logs an
 * id_profile_click event. The page value is always "friendfeeds" because FriendFeedAdapter
 * attaches this listener only when it is not on the user info page.
 */
package com.fennelin.news.adapter;

import android.os.Bundle;
import android.view.View;

import com.fennelin.news.activity.UserInfoActivity;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.util.AppUtils;

import java.util.HashMap;

class ProfileClickListener implements View.OnClickListener {
    final FriendFeedAdapter adapter;
    final FriendFeedBean feed;

    ProfileClickListener(FriendFeedAdapter adapter, FriendFeedBean feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putString("ta_uid", feed.ta_uid);
        AppUtils.startActivity(adapter.context, UserInfoActivity.class, data);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", "friendfeeds");
        AppUtils.trackEvent("id_profile_click", map);
    }
}
