/*
 * Turns the suggestion reply for SearchActivity into the word list under the search box. Gson
 * parses the body through SuggestionTypeToken into a list of strings. A null or empty list hides
 * the suggestion list. A non-empty one is shown only if the box still has text, and it covers the
 * hot words.
 */
package com.fennelin.news.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.Header;


class SuggestionResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {

	final SearchActivity activity;

	SuggestionResponseHandler(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * isArray is ignored, and the body is always read as a JSON array of strings.
	 */
	protected ArrayList<String> parseSuggestions(String response, boolean isArray) {
		Gson gson = new Gson();
		ArrayList<String> data = gson.fromJson(response,
				new SuggestionTypeToken(this).getType());
		return data;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response,
			Object obj) {
		handleSuggestions(statusCode, headers, response, (ArrayList<String>) obj);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String response, Object obj) {
		handleSuggestionFailure(statusCode, headers, throwable, response,
				(ArrayList<String>) obj);
	}

	@Override
	protected Object parseResponse(String response, boolean isArray) {
		return parseSuggestions(response,isArray);
	}

	public void handleSuggestions(int statusCode, Header[] headers,
			String responseString, ArrayList<String> suggestions) {
		Log.i("se", "联想词的返回结果：" + suggestions);
		// Both null and an empty list hide the suggestions rather than showing an empty list.
		if (suggestions == null || suggestions.size() <= 0) {
			activity.suggestList.setVisibility(View.INVISIBLE);
		} else {
			Log.i("se", "联想词的返回结果：" + suggestions.toString());
			// If the box is empty when the reply arrives, the suggestions are dropped and nothing
			// changes.
			if (activity.searchInput != null
					&& !TextUtils.isEmpty(activity.searchInput.getText()
							.toString())) {
				// The list is made visible before the adapter receives the new words, with true as
				// the second argument.
				activity.showWordList();
				activity.suggestAdapter.setItems(suggestions, true);
				activity.hotWordsScroll.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Failures leave the suggestion list as it was.
	 */
	public void handleSuggestionFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString,
			ArrayList<String> response) {
	}

}
