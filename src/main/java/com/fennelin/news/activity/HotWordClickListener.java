/*
 * Starts a search for the hot word tapped in SearchActivity. With a connection, the word stored as
 * the view's tag drives a news request, a suggestion request and a history save.
 */
package com.fennelin.news.activity;

import android.text.TextUtils;
import android.view.View;

import com.fennelin.news.R;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;

class HotWordClickListener implements View.OnClickListener {
	final SearchActivity activity;

	HotWordClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A network type of -1 is treated as no connection, and only a toast is shown.
		int netState = NetworkUtil.getNetworkType(activity);
		if (netState == -1) {
			ToastUtils.showToast(activity.getResources().getString(
					R.string.network_error));
		} else {
			String requestWord = null;
			// Every hot-word view must carry a tag, because a null tag throws here before the
			// emptiness check.
			requestWord = view.getTag().toString();
			if (!TextUtils.isEmpty(requestWord)) {
				activity.hotWordsScroll.setVisibility(View.INVISIBLE);
				// Asks for page 0 with 30 rows in the "down" direction, which
				// NewsListResponseHandler treats as a fresh result set that replaces the list.
				activity.requestNews(requestWord, 0, 30, "down");
				activity.showLoadingState();
				try {
					activity.requestSuggest(requestWord);
				} catch (java.io.UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				activity.saveSearchHistory(requestWord, 4);
			}
		}
	}

}
