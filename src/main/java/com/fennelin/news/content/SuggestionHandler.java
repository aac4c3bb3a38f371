/*
 * Handles keyword-suggestion responses for SearchFragment. parseResponse reads the body with Gson
 * as a list of strings, and onSuccess passes it on typed to onSuggestionsLoaded.
 */
package com.fennelin.news.content;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.Header;

class SuggestionHandler extends BaseJsonHttpResponseHandler {
	final SearchFragment page;

	SuggestionHandler(SearchFragment search) {
		super(); // 超类构造函数
		page = search;
	}
	
	protected ArrayList<String> parseSuggestions(String log, boolean mode) {
		return (ArrayList<String>) (new Gson()).fromJson(log, (new SuggestionType(this)).getType());
	}

	@Override // 成功处理
	public void onSuccess(int i, Header aheader[], String s, Object obj) {
		onSuggestionsLoaded(i, aheader, s, (ArrayList<String>) obj);
	}

	public void onSuggestionsLoaded(int i, Header aheader[], String log, ArrayList<String> suggestions) {
		Log.i("se", "联想词的返回结果：" + suggestions);
		// A non-empty list is shown only while the search box still has text, so suggestions that
		// arrive after the box was cleared are dropped. A null or empty list hides resultList
		// instead.
		if (suggestions != null && suggestions.size() > 0) {
			Log.i("se", "联想词的返回结果：" + suggestions.toString());
			if (page.searchInput == null || TextUtils.isEmpty(page.searchInput.getText().toString())) {
				return;
			}
			page.showSuggestionList();
			page.suggestAdapter.setItems(suggestions, true);
		} else {
			page.resultList.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onFailure(int i, Header aheader[], Throwable throwable, String s, Object obj) {
		onSuggestionsFailed(i, aheader, throwable, s, (ArrayList<String>) obj);
	}

	/**
	 * Failures change nothing on screen.
	 */
	public void onSuggestionsFailed(int i, Header aheader[], Throwable throwable, String s, ArrayList<String> suggestionList) {
		
	}

	@Override
	protected Object parseResponse(String log, boolean mode) {
		return parseSuggestions(log, mode);
	}
}
