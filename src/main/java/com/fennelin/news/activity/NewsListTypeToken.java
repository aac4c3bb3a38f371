/*
 * TypeToken subclass that captures NewsListBean for Gson parsing. The handler reference is only
 * stored.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.NewsListBean;
import com.google.gson.reflect.TypeToken;

class NewsListTypeToken extends TypeToken<NewsListBean> {
	final NewsListResponseHandler handler;

	NewsListTypeToken(NewsListResponseHandler handler) {
		this.handler = handler;
	}
}
