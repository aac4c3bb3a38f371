/*
 * Retries SearchActivity's last news request. It swaps the empty view for the loading views, hides
 * the hot words and asks for the page after currentPage for the current keyword.
 */
package com.fennelin.news.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final SearchActivity activity;

	RetryClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emptyStub.setVisibility(View.GONE);
		activity.loadingStub.setVisibility(View.VISIBLE);
		activity.loadingImage.setVisibility(View.VISIBLE);
		activity.hotWordsScroll.setVisibility(View.INVISIBLE);
		// sortOrder is passed in the position where other callers pass the "up" or "down"
		// direction.
		activity.requestNews(activity.keyword,
				activity.currentPage + 1, 30,
				activity.sortOrder);
	}

}
