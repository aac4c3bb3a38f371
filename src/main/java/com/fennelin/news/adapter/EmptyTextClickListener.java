package com.fennelin.news.adapter;

import android.view.View;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.activity.FeedDetailActivity;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.util.AppUtils;

/**
 * The more-comments link: opens the feed's detail page, which reads the feed from the application.
 */
class EmptyTextClickListener implements View.OnClickListener {
    final FriendFeedAdapter adapter;
    final FriendFeedBean feed;

    EmptyTextClickListener(FriendFeedAdapter adapter, FriendFeedBean feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        NewsApplication.instance.friendFeed = feed;
        AppUtils.startActivityForResult(adapter.context, FeedDetailActivity.class, 105);
    }
}
