/*
 * Applies a page of search results to SearchActivity's list and footer. Gson parses the body
 * through NewsListTypeToken into a NewsListBean. On success the reply is dropped unless the search
 * box still holds a word whose wordFlags entry is false. Rows are then appended for an "up"
 * request or replace the list for a "down" request. Direction and timestamp are fixed per request
 * by the constructor, so each request needs its own handler. A failed "up" shows a tip in the
 * footer, while any other failure shows the empty view.
 */
package com.fennelin.news.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fennelin.news.R;
import com.fennelin.news.adapter.NewsListAdapter;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.NewsListBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

class NewsListResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {

	final SearchActivity activity;
	/**
	 * Either "up", which appends the next page, or "down", which replaces the list for a fresh
	 * search. Any other value leaves the list unchanged on success and takes the "down" path on
	 * failure.
	 */
	private String direction;
	private long timestamp;

	NewsListResponseHandler(SearchActivity activity,
			String requestType, long timestamp) {
		this.activity = activity;
		this.direction = requestType;
		this.timestamp = timestamp;
	}

	/**
	 * isArray is ignored, and the body is always read as one NewsListBean.
	 */
	protected NewsListBean parseNewsList(String response, boolean isArray) {

		Gson gson = new Gson();
		NewsListBean data = gson.fromJson(response, new NewsListTypeToken(
				this).getType());
		return data;
	}

	@Override
	protected Object parseResponse(String response, boolean isArray) {
		return parseNewsList(response,isArray);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String response, Object obj) {
		handleNewsFailure(statusCode, headers, throwable, response,
				(NewsListBean) obj);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response, Object obj) {
		handleNewsSuccess(statusCode, headers, response, (NewsListBean) obj);
	}

	public void handleNewsSuccess(int statusCode, Header[] headers,
			String response, NewsListBean arg3) {
		NewsListBean newsBean = arg3;

		// ignore responses for a word that is no longer pending
		if (activity.wordFlags != null) {
			// A null bean also returns here, so the code below can read newsBean.bottom without a
			// null test.
			if (newsBean != null && activity.searchInput.getText() != null) {
				if (!TextUtils.isEmpty(activity.searchInput.getText().toString())) {
					// The lookup uses the exact text now in the box. The reply is applied only
					// when that text maps to false, and true returns.
					if (!activity.wordFlags.get(activity.searchInput.getText().toString())) {

					} else {
						return;
					}
				} else {
					return;
				}
			}else{
				return;
			}
		} else {
			return;
		}
		
		// canLoadMore is cleared for every applied reply. In this class only a failed "up" request
		// sets it back to true.
		activity.canLoadMore = false;
		activity.noMoreData = newsBean.bottom;
		if (newsBean != null) {
			if (newsBean.status == 1 && newsBean.news != null
					&& newsBean.news.size() > 0) {
				// Counts successful non-empty pages. SuggestionItemClickListener resets this
				// counter to 0 when it starts a new search.
				activity.scrollOffset++;
				activity.currentPage = newsBean.page;
				activity.noMoreData = newsBean.bottom;
				activity.initFooter();
				activity.resultList.setVisibility(View.VISIBLE);
				activity.isLoading = false;
				int resultLength = newsBean.news.size();
				List<NewsInfoBean> resultList = new ArrayList<NewsInfoBean>();
				for (int i = 0; i < resultLength; i++) {
					resultList.add(newsBean.news.get(i));
				}

				activity.initFooter();

				// The adapter is created and bound to the list view on the first non-empty result.
				// Later replies only swap its data.
				if (activity.newsAdapter == null) {
					activity.newsAdapter = new NewsListAdapter(activity);
					activity.newsAdapter.setShowMoreButton(false);
					activity.resultList.setAdapter(activity.newsAdapter);
				}
				if ("up".equals(direction)) {
					activity.newsList.addAll(resultList);
					activity.footerView.setVisibility(View.INVISIBLE);
					activity.canLoadMore = false;
				} else if ("down".equals(direction)) {
					activity.newsList.clear();
					activity.newsList.addAll(resultList);
					// On a fresh search that the server marks as the last page, the footer shows
					// the finished text with the spinner and tip hidden.
					if (newsBean.bottom) {
						activity.footerView.setVisibility(View.VISIBLE);
						activity.footerLoadingLayout.setVisibility(View.VISIBLE);

						activity.footerText.setText(R.string.finish_loading);
						activity.footerProgress.setVisibility(View.INVISIBLE);
						activity.footerTipText.setVisibility(View.INVISIBLE);
					}
				}
				activity.newsAdapter.setNewsList(activity.newsList);

				// Only a fresh search jumps back to the first row, so loading more keeps the
				// current scroll position.
				if ("down".equals(direction)) {
					if (activity.newsAdapter.newsList != null
							&& activity.newsAdapter.newsList.size() > 0) {
						activity.resultList.setSelection(0);
					}
				}
				activity.emptyStub.setVisibility(View.GONE);
				activity.loadingStub.setVisibility(View.GONE);
				activity.loadingImage.setVisibility(View.GONE);
			} else {
				// Status other than 1, or no rows. A fresh search hides the loading views and
				// shows the result layout, while a load-more changes only the footer, and only
				// when bottom is set.
				if ("down".equals(direction)) {
					activity.loadingStub.setVisibility(View.GONE);
					activity.emptyStub.setVisibility(View.GONE);
					activity.loadingImage.setVisibility(View.GONE);
					activity.resultLayout.setVisibility(View.VISIBLE);
				} else {
					if (newsBean.bottom) {
						activity.footerView.setVisibility(View.VISIBLE);
						activity.footerLoadingLayout.setVisibility(View.VISIBLE);
						activity.footerText.setText(R.string.finish_loading);
						activity.footerProgress.setVisibility(View.INVISIBLE);
						if (activity.footerTipText != null) {
							activity.footerTipText.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		}
	}

	public void handleNewsFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString, NewsListBean response) {
		Log.i("se", "网络请求失败");
		// For "up" both loading flags are reset so another load-more can be tried. The footer
		// switches from its loading layout to the tip text, provided both views exist.
		if ("up".equals(direction)) {
			activity.isLoading = false;
			activity.canLoadMore = true;
			if (activity.footerView != null && activity.footerTipText != null) {
				activity.footerView.setVisibility(View.VISIBLE);
				activity.footerLoadingLayout.setVisibility(View.GONE);
				activity.footerTipText.setVisibility(View.VISIBLE);
			}
		} else {
			// Any other direction replaces the result layout with the empty view and hides the
			// loading indicators.
			activity.emptyStub.setVisibility(View.VISIBLE);
			activity.resultLayout.setVisibility(View.INVISIBLE);
			activity.loadingStub.setVisibility(View.GONE);
			activity.loadingImage.setVisibility(View.GONE);
			if (activity.footerView != null) {
				activity.footerView.setVisibility(View.INVISIBLE);
			}
		}

	}

}
