/*
 * Gson TypeToken subclass that captures ArrayList<String> as the parse target for suggestion
 * responses.
 */
package com.fennelin.news.content;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SuggestionType extends TypeToken<ArrayList<String>> {
	final SuggestionHandler owner;

    SuggestionType(SuggestionHandler handler) {
        super(); // 超类构造函数
    	owner = handler;
    }
}
