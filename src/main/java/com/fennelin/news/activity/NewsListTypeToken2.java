/*
 * Gson TypeToken subclass capturing NewsListBean as the target type; it only stores the owner
 * handler.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.NewsListBean;
import com.google.gson.reflect.TypeToken;

class NewsListTypeToken2 extends TypeToken<NewsListBean> {

    final ResultNewsListResponseHandler owner;

    NewsListTypeToken2(ResultNewsListResponseHandler owner) {
        this.owner = owner;
    }
}
