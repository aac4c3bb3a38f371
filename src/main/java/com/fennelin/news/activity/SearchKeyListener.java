/*
 * Starts a new search when Enter is pressed in SearchActivity's search box. The word is written to
 * history on its own thread. The keyboard, hot words, results and suggestions are hidden, and the
 * loading views are shown while page 0 is requested.
 */
package com.fennelin.news.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.fennelin.news.R;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;

class SearchKeyListener implements View.OnKeyListener {
	final SearchActivity activity;

	SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// every enter press is consumed, even when no search is started
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// Only the key-down event starts a search, and the key-up is consumed too so the box
			// does not act on it.
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				return handled;
			}
			int netState = NetworkUtil.getNetworkType(activity);
			if (netState == -1) {
				ToastUtils.showToast(activity.getResources().getString(
						R.string.network_error));
			} else {
				String word = activity.searchInput.getText().toString();
				if (!TextUtils.isEmpty(word)) {
					// History is saved through SearchHistoryRunnable on a new thread, so the UI
					// thread does not wait on the store.
					new Thread(new SearchHistoryRunnable(activity, word))
							.start();
					activity.hideKeyboard();
					activity.hotWordsScroll.setVisibility(View.INVISIBLE);
					if (activity.resultList != null) {
						activity.resultList.setVisibility(View.INVISIBLE);
					}
					activity.loadingStub.setVisibility(View.VISIBLE);
					activity.loadingImage.setVisibility(View.VISIBLE);
					activity.resultLayout.setVisibility(View.INVISIBLE);
					activity.emptyStub.setVisibility(View.GONE);
					// Page 0, 30 rows, "down", which NewsListResponseHandler treats as a fresh
					// result set replacing the list.
					activity.requestNews(word, 0, 30, "down");
					activity.suggestList.setVisibility(View.INVISIBLE);
				} else {
					ToastUtils.showToast("请输入关键字");
				}
			}
		} else {
			// Other keys return false and reach the search box normally.
			handled = false;
		}
		return handled;
	}

}
