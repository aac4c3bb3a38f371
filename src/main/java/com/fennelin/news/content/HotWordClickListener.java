/*
 * Handles taps on hot-word views: with no network (type -1) it only shows a toast; otherwise the
 * word in the view's tag becomes the activity's search key, fragment 2 is shown and the search is
 * recorded with trigger 4.
 */
package com.fennelin.news.content;

import com.fennelin.news.R;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;

class HotWordClickListener implements OnClickListener {
	final HotWordsFragment fragment;
	/**
	 * 热词点击监听
	 * @param fragment
	 */
	HotWordClickListener(HotWordsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if(NetworkUtil.getNetworkType(fragment.context) == -1) {
			ToastUtils.showToast(fragment.context.getResources().getString(R.string.no_net));
			
		} else {
			// The tag holds the word that createOrReuseRow set on the view.
			String key = view.getTag().toString();
			if (!TextUtils.isEmpty(key)) {
				fragment.activity.searchKey = key;
				fragment.activity.hasSearchKey = false;
				fragment.activity.showFragment(2);
				fragment.saveSearchHistory(key, 4);
			}
		}
	}
}
