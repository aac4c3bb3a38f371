/*
 * Handles the asynchronous hot-word request for HotWordsFragment. The HTTP library passes the body
 * to parseResponse, where Gson turns it into SearchHotWords through HotWordsTypeToken, and the
 * parsed object then reaches onSuccess or onFailure, which cast it and delegate to the typed
 * methods. On success the page index advances, and a non-empty word list is stored on the activity
 * and the fragment and shown with animation; a null or empty list only shows a toast. Both the
 * success and failure paths stop the refresh icon's spin.
 */
package com.fennelin.news.content;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.fennelin.news.bean.SearchHotWords;
import com.fennelin.news.util.ToastUtils;
import com.google.gson.Gson;

import org.apache.http.Header;

class HotWordsResponseHandler extends BaseJsonHttpResponseHandler {
	final HotWordsFragment fragment;
	/**
	 * 获得热词请求后的处理
	 * @param fragment
	 */
	HotWordsResponseHandler(HotWordsFragment fragment) {
		this.fragment = fragment;
	}

	protected SearchHotWords parseHotWords(String response, boolean isFailure) {
		//利用GSON工具将获得的字符串解析成热词  
		return new Gson().fromJson(response, new HotWordsTypeToken(this).getType());
	}

	public void onHotWordsLoaded(int statusCode, Header[] headers, String rawResponse, SearchHotWords parsedResponse) {
		// 页码加一
		fragment.pageIndex++;					
		if (parsedResponse != null && parsedResponse.hotWords != null && parsedResponse.hotWords.size() > 0) {
			fragment.activity.hotWords = parsedResponse.hotWords;	
			fragment.searchHotWords = parsedResponse;
			//用动画的形式展现热词
			fragment.showHotWordsWithAnimation(parsedResponse.hotWords, fragment.hotWordsContainer);
		} else {		
			ToastUtils.showToast("返回的数据有错!");
		}
		// 移除刷新键的动画，主要是不停的旋转
		fragment.refreshIcon.clearAnimation();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawResponse, Object parsedResponse) {
		onHotWordsLoaded(statusCode, headers, rawResponse, (SearchHotWords) parsedResponse);
	}

	public void onHotWordsFailed(int statusCode, Header[] headers, Throwable throwable, String rawResponse, SearchHotWords parsedResponse) {
		ToastUtils.showToast("热词网络请求失败!");
		//移除刷新键的动画，主要是不停的旋转
		fragment.refreshIcon.clearAnimation();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawResponse, Object parsedResponse) {
		onHotWordsFailed(statusCode, headers, throwable, rawResponse, (SearchHotWords) parsedResponse);
	}

	@Override
	protected Object parseResponse(String response, boolean isFailure) {
		return parseHotWords(response, isFailure);
	}
}
