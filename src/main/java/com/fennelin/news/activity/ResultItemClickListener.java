/*
 * Opens a tapped row of SearchResultActivity's result list in NewsContentActivity. With a
 * connection it stores the position in resultCount. When the adapter holds a non-null item at that
 * index, it launches the detail screen with request code 1, an empty channel_en, from_type 5 and
 * the item as a serializable extra.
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

class ResultItemClickListener implements AdapterView.OnItemClickListener {

	final SearchResultActivity activity;

	ResultItemClickListener(SearchResultActivity resultActivity) {
		this.activity = resultActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A network type of -1 means no connection, so only a toast is shown and resultCount is
		// left unchanged.
		int netState = NetworkUtil.getNetworkType(activity);
		if (netState == -1) {
			ToastUtils.showToast(activity.getResources().getString(
					R.string.network_error));
		} else {
			// Recorded before the bounds check, so out-of-range taps also overwrite it.
			activity.resultCount = position;
			if (activity.resultAdapter != null && activity.resultAdapter.newsList != null) {
				String from = "";
				if (activity.resultAdapter.newsList != null) {
					// A position at or beyond the list size launches nothing.
					if (activity.resultAdapter.newsList.size() > position) {
						NewsInfoBean news = activity.resultAdapter.newsList.get(position);
						// A null entry ends the handler without launching.
						if (news == null) {
							return;
						}
						Bundle b = new Bundle();
						b.putString("channel_en", from);
						b.putInt("from_type", 5);
						b.putSerializable("news", news);
						activity.launchActivityForResultWithExtras(
								NewsContentActivity.class, 1, b);
					}
				}
				if (position >= 0
						&& position < activity.resultAdapter.newsList
						.size()) {
					NewsInfoBean news = activity.resultAdapter.newsList
							.get(position);
					if (news != null && !TextUtils.isEmpty(activity.keyword)) {
						if (activity.keyword.length() <= 32) {
							String clickWord = activity.keyword;
						} else {
							String clickWord = activity.keyword
									.substring(0, 31);
						}
					}
				}
			}
		}

	}

}
