/*
 * Handles taps on the suggestion and history list. When the adapter's expanded flag is set, the
 * row is a suggestion; otherwise the last row clears history and any other row is a history entry.
 * Both search branches fill the input, call loadNews for page 0, start SearchHistoryTask and
 * report the term through recordKeyword, with type 3 for suggestions and 2 for history. Every path
 * that reaches the end hides the list and the keyboard.
 */
package com.fennelin.news.content;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.fennelin.news.R;
import com.fennelin.news.db.HistoryDao;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;

class SuggestItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment searchFragment;

    SuggestItemClickListener(SearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                            int paramInt, long paramLong) {
        if (searchFragment.suggestAdapter == null) {
            return;
        }
        // Expanded means the rows are server suggestions; the network check runs before the index
        // is validated.
        if (searchFragment.suggestAdapter.expanded) {
            if (NetworkUtil.getNetworkType(searchFragment.context) == -1) {
                ToastUtils.showToast(searchFragment.getResources().getString(R.string.fav_network_fail));
                return;
            }
            searchFragment.resultLayout.setVisibility(View.INVISIBLE);
            if ((searchFragment.suggestAdapter.items == null)
                    || (searchFragment.suggestAdapter.items.size() <= paramInt)) {
                return;
            }
            Log.i("se", "是Suggestion词语");
            if (searchFragment.suggestAdapter.items == null) {
                return;
            }
            String str2 = searchFragment.suggestAdapter.items.get(paramInt);
            if (TextUtils.isEmpty(str2)) {
                return;
            }
            // selectedSuggestion is set before setText so that afterTextChanged treats the change
            // as programmatic and sends no suggestion request. That call also resets
            // suggestionSelected to false, which is why it is set true only after setText.
            searchFragment.selectedSuggestion = str2;
            searchFragment.searchInput.setText(str2);
            searchFragment.actionButton.setText(searchFragment.context.getResources().getString(R.string.fennelin_search_ok));
            searchFragment.searchInput.setSelection(str2.length());
            searchFragment.suggestionSelected = true;
            if (!TextUtils.isEmpty(str2)) {
                searchFragment.keyword = str2;
                searchFragment.resultStub.setVisibility(View.VISIBLE);
                searchFragment.progressIcon.setVisibility(View.VISIBLE);
                searchFragment.emptyStub.setVisibility(View.GONE);
                // scrollPosition 0 makes loadNews hide the current news list until the new results
                // arrive.
                searchFragment.scrollPosition = 0;
                searchFragment.loadNews(str2, 0, 30, "down");
            }

            new Thread(new SearchHistoryTask(searchFragment, searchFragment.suggestAdapter.items.get(paramInt))).start();
            searchFragment.recordKeyword(str2, 3);
        } else if (paramInt == searchFragment.suggestAdapter.getCount() - 1) {
            searchFragment.resultLayout.setVisibility(View.INVISIBLE);
            searchFragment.resultList.setVisibility(View.INVISIBLE);
            searchFragment.emptyStub.setVisibility(View.GONE);
            searchFragment.resultStub.setVisibility(View.GONE);
            searchFragment.progressIcon.setVisibility(View.INVISIBLE);
            if (searchFragment.historyStore == null) {
                searchFragment.historyStore = new HistoryDao(searchFragment.context);
            }
            // History is cleared in storage first; if items is null, the method returns right
            // after, skipping the final hide of the list and the keyboard.
            searchFragment.historyStore.clearHistory();

            if (searchFragment.suggestAdapter.items == null) {
                return;
            }
            searchFragment.suggestAdapter.items.clear();
            if (searchFragment.resultList != null) {
                searchFragment.resultList.setVisibility(View.INVISIBLE);
            }
            if (searchFragment.newsList != null) {
                searchFragment.newsList.setVisibility(View.INVISIBLE);
            }
            // Clears the activity's preset key and switches the activity to fragment 1.
            searchFragment.activity.searchKey = "";
            searchFragment.activity.showFragment(1);
        } else {
            // Other history rows repeat the suggestion flow with recordKeyword type 2; here the
            // null check on items runs after the network check and before the index check.
            Log.i("se", "不是最后一个");
            if (NetworkUtil.getNetworkType(searchFragment.context) == -1) {
                ToastUtils.showToast(searchFragment.getResources().getString(R.string.fav_network_fail));
                return;
            }
            if ((searchFragment.suggestAdapter == null) || (searchFragment.suggestAdapter.items == null)) {
                return;
            }
            searchFragment.resultLayout.setVisibility(View.INVISIBLE);
            if (searchFragment.suggestAdapter.items.size() <= paramInt) {
                return;
            }
            String str1 = searchFragment.suggestAdapter.items.get(paramInt);
            if (TextUtils.isEmpty(str1)) {
                return;
            }

            searchFragment.selectedSuggestion = str1;
            searchFragment.searchInput.setText(str1);
            searchFragment.actionButton.setText(searchFragment.context.getResources().getString(R.string.fennelin_search_ok));
            searchFragment.searchInput.setSelection(str1.length());
            searchFragment.suggestionSelected = true;
            if (!TextUtils.isEmpty(str1)) {
                searchFragment.keyword = str1;
                searchFragment.resultStub.setVisibility(View.VISIBLE);
                searchFragment.progressIcon.setVisibility(View.VISIBLE);
                searchFragment.emptyStub.setVisibility(View.GONE);
                searchFragment.scrollPosition = 0;
                searchFragment.loadNews(str1, 0, 30, "down");
            }
            new Thread(new SearchHistoryTask(searchFragment, searchFragment.suggestAdapter.items.get(paramInt))).start();
            searchFragment.recordKeyword(str1, 2);
        }
        // Every branch that does not return early ends here.
        searchFragment.resultList.setVisibility(View.INVISIBLE);
        searchFragment.hideKeyboard();
    }
}
