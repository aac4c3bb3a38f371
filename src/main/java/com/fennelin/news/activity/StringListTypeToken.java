/*
 * Gson TypeToken capturing ArrayList<String>, used by SuggestionResponseHandler2 to parse
 * suggestion arrays.
 */
package com.fennelin.news.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {

    final SuggestionResponseHandler2 owner;

    StringListTypeToken(SuggestionResponseHandler2 owner) {
        this.owner = owner;
    }
}
