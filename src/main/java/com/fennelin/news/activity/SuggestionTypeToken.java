/*
 * TypeToken subclass that captures ArrayList<String> so Gson parses the reply as a list of words.
 * The handler reference is only stored.
 */
package com.fennelin.news.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SuggestionTypeToken extends TypeToken<ArrayList<String>> {
	final SuggestionResponseHandler handler;

	SuggestionTypeToken(SuggestionResponseHandler handler) {
		this.handler = handler;
	}
}
