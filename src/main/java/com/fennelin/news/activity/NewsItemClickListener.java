/*
 * Opens a tapped search result from SearchActivity's news list in NewsContentActivity and records
 * the click for the current keyword. Without a connection it only shows a toast. Otherwise it
 * stores the position and launches the detail screen with request code 1. When a history store
 * exists, it tracks the keyword, news id and position.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fennelin.news.R;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	NewsItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int netState = NetworkUtil.getNetworkType(activity);
		if (netState == -1) {
			ToastUtils.showToast(activity.getResources().getString(
					R.string.network_error));
		} else {
			// The position is stored on the activity before any bounds check, so it is set even
			// when nothing is launched.
			activity.pendingRequestCode = position;
			if (activity.newsAdapter != null && activity.newsAdapter.newsList != null) {
				String from = "";
				if (activity.newsAdapter.newsList != null) {
					// A position at or beyond the list size launches nothing, and a null entry
					// ends the handler before tracking.
					if (activity.newsAdapter.newsList.size() > position) {
						NewsInfoBean news = activity.newsAdapter.newsList.get(position);
						if (news == null) {
							return;
						}
						Bundle b = new Bundle();
						// channel_en is always empty and from_type is always 5 for launches from
						// this list.
						b.putString("channel_en", from);
						b.putInt("from_type", 5);
						b.putSerializable("news", news);
						activity.launchActivityForResultWithExtras(
								NewsContentActivity.class, 1, b);
					}
				}
				// The item is looked up again for tracking, which runs after the launch call and
				// only when a keyword is set.
				if (position >= 0 && position < activity.newsAdapter.newsList.size()) {
					NewsInfoBean news = activity.newsAdapter.newsList.get(position);
					if (news != null) {
						if (!TextUtils.isEmpty(activity.keyword)) {
							String clickWord = null;
							// Keywords of up to 32 characters are tracked whole, and longer ones
							// are shortened with substring.
							if (activity.keyword.length() <= 32) {
								clickWord = activity.keyword;
							} else {
								clickWord = activity.keyword.substring(0, 31);
							}
							if (news != null && activity.searchHistoryStore != null) {
								activity.searchHistoryStore.trackSearchClick(clickWord,
										news.getNid(), position);
							}
						}
					}
				}
			}
		}

	}

}
