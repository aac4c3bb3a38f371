/*
 * Starts a new search when Enter is pressed in SearchResultActivity's search edit. The word is
 * written to history on its own thread. The keyboard, result list, history layout, empty view and
 * suggestions are hidden, and the loading views are shown while the first page is requested.
 */
package com.fennelin.news.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.fennelin.news.R;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;

class ResultKeyListener implements View.OnKeyListener {

	final SearchResultActivity activity;

	ResultKeyListener(SearchResultActivity sResultActivity) {
		this.activity = sResultActivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// every enter press is consumed, even when no search is started
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// Only the key-down event starts a search, and the matching key-up is consumed as
			// well.
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				return handled;
			}
			int netState = NetworkUtil.getNetworkType(activity);
			if (netState == -1) {
				ToastUtils.showToast(activity.getResources().getString(
						R.string.network_error));
			} else {
				String word = activity.searchEdit.getText().toString();
				if (!TextUtils.isEmpty(word)) {
					// The history write runs on a new thread, so this key handler does not wait
					// for it.
					new Thread(new SearchHistoryTask(activity, word))
							.start();
					activity.hideKeyboard();
					if (activity.resultList != null) {
						activity.resultList.setVisibility(View.INVISIBLE);
					}
					activity.loadingStub.setVisibility(View.VISIBLE);
					activity.searchIcon.setVisibility(View.VISIBLE);
					activity.historyLayout.setVisibility(View.INVISIBLE);
					activity.emptyStub.setVisibility(View.GONE);
					// Page 0, 30 rows, "down", which ResultNewsListResponseHandler treats as
					// replacing the list.
					activity.requestNews(word, 0, 30, "down");
					activity.suggestList.setVisibility(View.INVISIBLE);
				} else {
					ToastUtils.showToast("请输入关键字");
				}
			}
		} else {
			// Other keys return false so the edit text handles them as usual.
			handled = false;
		}
		return handled;
	}

}
