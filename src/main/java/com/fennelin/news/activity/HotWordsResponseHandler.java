/*
 * Handles the HTTP reply for SearchActivity's hot-word list. The async library hands the raw body
 * to parseResponse, which uses Gson with HotWordsTypeToken to build a SearchHotWords. It then
 * passes that object to onSuccess or onFailure, which cast it and delegate to the handle methods.
 * Both outcomes stop the refresh icon's animation.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.SearchHotWords;
import com.fennelin.news.util.ToastUtils;
import com.google.gson.Gson;

import org.apache.http.Header;

class HotWordsResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {

	final SearchActivity activity;

	HotWordsResponseHandler(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * isArray is not used, and the whole body is read as one SearchHotWords object.
	 */
	protected SearchHotWords parseHotWords(String response, boolean isArray) {
		Gson gson = new Gson();
		SearchHotWords data = gson.fromJson(response, new HotWordsTypeToken(
				this).getType());
		return data;
	}

	@Override
	protected Object parseResponse(String response, boolean isArray) {
		return parseHotWords(response,isArray);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String response, Object obj) {
		handleHotWordsFailure(statusCode, headers, throwable, response,
				(SearchHotWords) obj);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response, Object obj) {
		handleHotWordsSuccess(statusCode, headers, response,
				(SearchHotWords) obj);
	}

	public void handleHotWordsSuccess(int statusCode, Header[] headers,
			String responseString, SearchHotWords data) {
		// The activity's page counter advances on every successful reply, including replies that
		// carry no words.
		++activity.page;
		SearchHotWords hotwords = data;
		// Only a non-empty word list replaces the activity's cached bean and is rendered.
		// Otherwise the words already shown stay in place and an error toast appears.
		if (hotwords != null && hotwords.hotWords.size() > 0) {
			activity.hotWordsBean = hotwords;
			activity.showHotWords(hotwords.hotWords, activity.hotWordContainer);
		} else {
			ToastUtils.showToast("返回的数据有错!");
		}
		activity.refreshIcon.clearAnimation();
	}

	public void handleHotWordsFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString, SearchHotWords response) {
		// A failure shows a toast only and leaves the cached hot words untouched.
		ToastUtils.showToast("网络请求失败!");
		activity.refreshIcon.clearAnimation();
	}

}
