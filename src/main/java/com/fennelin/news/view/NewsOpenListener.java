/*
 * Opens the news item behind a feed entry when its title is tapped, copying the feed's fields into
 * a NewsInfoBean and choosing the activity from news_type.
 */
package com.fennelin.news.view;

import android.os.Bundle;
import android.view.View;

import com.fennelin.news.activity.AtlasActivity;
import com.fennelin.news.activity.NewsContentActivity;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.util.AppUtils;

class NewsOpenListener implements View.OnClickListener {
  final DetailListHeader header;
  final FriendFeedBean feed;

  NewsOpenListener(DetailListHeader header, FriendFeedBean feed) {
    this.header = header;
    this.feed = feed;
  }

  @Override
  public void onClick(View v) {
    NewsInfoBean bean = new NewsInfoBean();
    bean.setNid(feed.news_id);
    bean.setSource(feed.news_source);
    bean.setTitle(feed.news_title);
    bean.setItype(feed.itype);
    // thumbs is assigned directly, so the bean shares the feed's array.
    bean.thumbs = feed.thumbs;
    bean.setDb(feed.db_source);
    bean.setNews_type(feed.news_type);
    bean.setCtype(feed.ctype);
    bean.setSourceUrl(feed.original_url);
    // news_type 1 opens NewsContentActivity with from_type 7, 2 opens AtlasActivity without it,
    // and any other value makes the tap do nothing.
    if (bean.getNews_type() == 1) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("news", bean);
      bundle.putInt("from_type", 7);
      AppUtils.startActivity(header.getContext(),
          NewsContentActivity.class, bundle);
    } else if (bean.getNews_type() == 2) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("news", bean);
      AppUtils.startActivity(header.getContext(),
          AtlasActivity.class, bundle);
    }
  }
}
