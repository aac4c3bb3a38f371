/*
 * Retries the last request of SearchResultActivity. It hides the empty view, shows the loading
 * views and asks for the page after currentPage with the same keyword and lastDirection.
 */
package com.fennelin.news.activity;

import android.view.View;

class ResultRetryClickListener implements View.OnClickListener {

	final SearchResultActivity activity;

	ResultRetryClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emptyStub.setVisibility(View.GONE);
		activity.loadingStub.setVisibility(View.VISIBLE);
		activity.searchIcon.setVisibility(View.VISIBLE);
		// For example, with currentPage 2 the retry requests page 3 with 30 rows.
		activity.requestNews(activity.keyword,
				activity.currentPage + 1, 30,
				activity.lastDirection);
	}

}
