/*
 * Opens the news item a message refers to. It rebuilds a NewsInfoBean from the message's news
 * fields and starts the screen that matches the news type.
 */
package com.fennelin.news.adapter;

import android.os.Bundle;
import android.view.View;

import com.fennelin.news.activity.AtlasActivity;
import com.fennelin.news.activity.NewsContentActivity;
import com.fennelin.news.bean.MyMsgBean;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.util.AppUtils;

class MessageNewsClickListener implements View.OnClickListener {
    final MessageAdapter owner;
    final MyMsgBean message;

    MessageNewsClickListener(MessageAdapter owner, MyMsgBean message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Only the fields copied here reach the opened screen. thumbs is assigned directly, so the
        // bean shares the message's thumbs object.
        NewsInfoBean newsDetail = new NewsInfoBean();
        newsDetail.setNid(message.news_id);
        newsDetail.setTime(message.timeStamp);
        newsDetail.setSource(message.news_source);
        newsDetail.setTitle(message.news_title);
        newsDetail.setItype(message.itype);
        newsDetail.setCtype(message.ctype);
        newsDetail.thumbs = message.thumbs;
        newsDetail.setDb(message.db_source);
        newsDetail.setNews_type(message.news_type);
        newsDetail.setSourceUrl(message.news_url);

        Bundle bundle = new Bundle();
        // News types 1 and 7 open NewsContentActivity with from_type 7, type 2 opens AtlasActivity
        // without it, and any other type does nothing. Example: news_type 7 goes to
        // NewsContentActivity.
        if (newsDetail.getNews_type() == 1
                || newsDetail.getNews_type() == 7) {
            bundle.putSerializable("news", newsDetail);
            bundle.putInt("from_type", 7);
            AppUtils.startActivity(owner.context, NewsContentActivity.class, bundle);
        } else if (newsDetail.getNews_type() == 2) {
            bundle.putSerializable("news", newsDetail);
            AppUtils.startActivity(owner.context, AtlasActivity.class, bundle);
        }
    }
}
