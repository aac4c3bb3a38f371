/*
 * TypeToken subclass that captures SearchHotWords for Gson parsing. The handler reference is only
 * stored.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.SearchHotWords;
import com.google.gson.reflect.TypeToken;

class HotWordsTypeToken extends TypeToken<SearchHotWords> {
	final HotWordsResponseHandler handler;

	HotWordsTypeToken(HotWordsResponseHandler handler) {
		this.handler = handler;
	}
}
