/*
 * Response handler for search suggestion requests made with the async HTTP library. The library
 * calls parseResponse, which uses Gson with StringListTypeToken to turn the JSON body into a list
 * of strings. That object comes back to onSuccess, which passes it to handleSuggestions to show or
 * hide the suggestion list. Failures go to handleSuggestionsError, whose body is empty.
 */
package com.fennelin.news.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.Header;

class SuggestionResponseHandler2 extends BaseJsonHttpResponseHandler {

    final SearchResultActivity activity;

    SuggestionResponseHandler2(SearchResultActivity activity) {

        this.activity = activity;
    }

    protected ArrayList<String> parseSuggestions(String json, boolean isMobile) {
        Gson gson = new Gson();
        // The TypeToken subclass keeps the String element type, which a plain ArrayList class
        // literal could not convey to Gson.
        ArrayList<String> result = (ArrayList<String>) gson.fromJson(json, new StringListTypeToken(this).getType());
        return result;
    }

    @Override
    public void onSuccess(int statsCode, Header[] headers, String response, Object suggestions) {
        // The cast matches the object that parseResponse returned for this reply.
        handleSuggestions(statsCode, headers, response, (ArrayList<String>) suggestions);
    }

    public void handleSuggestions(int statsCode,
                                  Header[] headers, String response, ArrayList<String> suggestions) {

        Log.i("se", "联想词的返回结果：" + suggestions);
        // A null or empty list hides the suggestions; INVISIBLE keeps the list's layout space.
        if (suggestions == null || suggestions.size()<=0) {
            activity.suggestList.setVisibility(View.INVISIBLE);
        } else {
            Log.i("se", "联想词的返回结果：" + suggestions.toString());
            // Suggestions are shown only while the search box still has text, so a reply that
            // arrives after the box was cleared is dropped.
            if (activity.searchEdit != null && !TextUtils.isEmpty(activity.searchEdit.getText().toString())) {

                activity.showList();
                activity.suggestAdapter.setItems(suggestions, true);
            }
        }
    }

    @Override
    public void onFailure(int statsCode, Header[] headers, Throwable error, String response, Object suggestions) {
        handleSuggestionsError(statsCode, headers, error, response, (ArrayList<String>) suggestions);
    }

    public void handleSuggestionsError(int statsCode,
                                       Header[] headers, Throwable error, String response, ArrayList<String> suggestions) {

    }

    @Override
    protected Object parseResponse(String json, boolean isMobile) {
        return parseSuggestions(json, isMobile);
    }

}
