/*
 * Gson type token for SearchHotWords; the subclass keeps the generic type, and the handler
 * reference is only stored.
 */
package com.fennelin.news.content;

import com.fennelin.news.bean.SearchHotWords;
import com.google.gson.reflect.TypeToken;

class HotWordsTypeToken extends TypeToken<SearchHotWords> {
	final HotWordsResponseHandler handler;
	/**
	 * 热词类型标志
	 * @param hwhHandler
	 */
	HotWordsTypeToken(HotWordsResponseHandler hwhHandler) {
		this.handler = hwhHandler;
	}
}
