/*
 * Captures the NewsListBean type for Gson through a TypeToken subclass; the owning handler is only
 * stored.
 */
package com.fennelin.news.content;

import com.fennelin.news.bean.NewsListBean;
import com.google.gson.reflect.TypeToken;

/** @Description 转化为bean的一个类型 */
class NewsListTypeToken extends TypeToken<NewsListBean> {
		
		final NewsListResponseHandler owner;
		NewsListTypeToken(NewsListResponseHandler owner) {
			this.owner =owner;
		}
		
}
