/*
 * Opens the news article behind a feed title. The feed's news fields are copied into a
 * NewsInfoBean, which is put in a Bundle under "news" and passed to one of two activities chosen
 * by news_type.
 */
package com.fennelin.news.adapter;

import android.os.Bundle;
import android.view.View;

import com.fennelin.news.activity.AtlasActivity;
import com.fennelin.news.activity.NewsContentActivity;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.util.AppUtils;

class NewsClickListener implements View.OnClickListener {
    final FriendFeedAdapter adapter;
    final FriendFeedBean feed;

    NewsClickListener(FriendFeedAdapter adapter, FriendFeedBean feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {

        NewsInfoBean newsBean = new NewsInfoBean();
        newsBean.setNid(feed.news_id);
        newsBean.setTime(feed.timeStamp);
        newsBean.setSource(feed.news_source);
        newsBean.setTitle(feed.news_title);
        newsBean.setItype(feed.itype);
        newsBean.setCtype(feed.ctype);
        newsBean.thumbs = feed.thumbs;

        newsBean.setDb(feed.db_source);
        newsBean.setSourceUrl(feed.original_url);
    	newsBean.setNews_type(feed.news_type);
        // news_type 2 opens AtlasActivity. Every other value opens NewsContentActivity, which also
        // receives from_type 7.
        if (newsBean.getNews_type() == 2) {
            //图集
            Bundle data = new Bundle();
            data.putSerializable("news", newsBean);
            AppUtils.startActivity(adapter.context, AtlasActivity.class, data);
        } else {
            Bundle data = new Bundle();
            data.putSerializable("news", newsBean);
            data.putInt("from_type", 7);
            AppUtils.startActivity(adapter.context, NewsContentActivity.class, data);
        }
    }
}
