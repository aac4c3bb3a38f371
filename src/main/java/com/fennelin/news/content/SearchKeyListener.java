/*
 * Runs a search when Enter is pressed in the search field. After a network check it starts
 * SearchHistoryTask, hides the keyboard and the old news list, shows the progress area and has
 * SearchFragment.loadNews fetch page 0 with 30 items going down.
 */
package com.fennelin.news.content;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.fennelin.news.R;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;

class SearchKeyListener  implements View.OnKeyListener {
    final SearchFragment searchFragment;

    SearchKeyListener(SearchFragment fragment){
        this.searchFragment = fragment;
    }

    @Override
    public boolean onKey(View paramView, int keyCode, KeyEvent paramKeyEvent){
        // Only the key-down event runs the search. Returning true consumes
        // Enter even when offline or when the input is empty.
        if (keyCode == KeyEvent.KEYCODE_ENTER){
            if (paramKeyEvent.getAction() != KeyEvent.ACTION_DOWN){
                return true;
            }
            if (NetworkUtil.getNetworkType(searchFragment.context) == -1){
                ToastUtils.showToast(searchFragment.getResources().getString(R.string.fav_network_fail));

                return true;
            }

            // Unlike the search button, this path neither resets scrollPosition nor calls
            // recordKeyword; the news list is hidden here directly, so a nonzero scrollPosition
            // only makes loadNews set loadingMore.
            String str = searchFragment.searchInput.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                new Thread(new SearchHistoryTask(searchFragment, str)).start();
                searchFragment.hideKeyboard();
                if (searchFragment.newsList != null){
                    searchFragment.newsList.setVisibility(View.INVISIBLE);
                }

                searchFragment.resultStub.setVisibility(View.VISIBLE);
                searchFragment.progressIcon.setVisibility(View.VISIBLE);
                searchFragment.resultLayout.setVisibility(View.INVISIBLE);
                searchFragment.emptyStub.setVisibility(View.GONE);
                searchFragment.loadNews(str, 0, 30, "down");
                searchFragment.resultList.setVisibility(View.INVISIBLE);
            } else {
                ToastUtils.showToast("请输入关键字");
            }
            return true;
        }
        // Other keys return false so the EditText still handles typing and deletion itself.
        return false;
    }
}
