/*
 * Gson TypeToken subclass that captures NewsListBean as the parse target; owner records the
 * creating handler.
 */
package com.fennelin.news.content;

import com.fennelin.news.bean.NewsListBean;
import com.google.gson.reflect.TypeToken;

class NewsListType extends TypeToken<NewsListBean> {
	final NewsListHandler owner;

    NewsListType(NewsListHandler handler) {
        super(); // 超类构造函数
    	owner = handler;
    }
}
