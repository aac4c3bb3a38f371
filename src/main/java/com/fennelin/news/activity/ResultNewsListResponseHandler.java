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

/**
 * Applies one page of results on the result screen. "down" starts over, "up" continues, and a
 * failure shows the footer tip or the empty view.
 */
class ResultNewsListResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {
	final SearchResultActivity activity;
	private String direction;
	private long timestamp;

	ResultNewsListResponseHandler(SearchResultActivity activity,
			String requestType, long timestamp) {
		this.activity = activity;
		this.direction = requestType;
		this.timestamp = timestamp;
	}

	@Override
	protected Object parseResponse(String response, boolean isArray) {
		return parseNewsList(response,isArray);
	}

	protected NewsListBean parseNewsList(String response, boolean isArray) {

		Gson gson = new Gson();
		NewsListBean data = gson.fromJson(response, new NewsListTypeToken2(
				this).getType());
		return data;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response,
			Object obj) {
		handleNewsSuccess(statusCode, headers, response, (NewsListBean) obj);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String response, Object obj) {
		handleNewsFailure(statusCode, headers, throwable, response,
				(NewsListBean) obj);
	}

	public void handleNewsSuccess(int statusCode, Header[] headers,
			String responseString, NewsListBean newsBean) {

		// ignore responses for a word that is no longer pending
		if (activity.keywordVisited == null || newsBean == null) {
			return;
		}
		if (activity.searchEdit.getText() == null) {
			return;
		}
		if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
			// A reply is used only while the current input text maps to false in keywordVisited.
			// The text must be in the map, because a missing key cannot be unboxed.
			if (!activity.keywordVisited.get(activity.searchEdit.getText().toString())) {

			} else {
				return;
			}
		} else {
			return;
		}
		// Every applied reply turns paging off; only a failed "up" load turns it back on.
		activity.canLoadMore = false;
		activity.noMoreData = newsBean.bottom;
		if (newsBean != null) {
			if (newsBean.status == 1 && newsBean.news != null
					&& newsBean.news.size() > 0) {
				// listState counts replies that returned at least one item.
				activity.listState++;
				// currentPage follows the server's page, so a retry asks for page + 1.
				activity.currentPage = newsBean.page;
				activity.noMoreData = newsBean.bottom;
				activity.initResultList();
				activity.resultList.setVisibility(View.VISIBLE);
				activity.loadingMore = false;
				int resultLength = newsBean.news.size();
				List<NewsInfoBean> resultList = new ArrayList<NewsInfoBean>(newsBean.news);

				activity.initResultList();

				// The adapter is made on the first non-empty reply and attached once.
				if (activity.resultAdapter == null) {
					activity.resultAdapter = new NewsListAdapter(activity);
					activity.resultAdapter.setShowMoreButton(false);
					activity.resultList.setAdapter(activity.resultAdapter);
				}
				if ("up".equals(direction)) {
					activity.newsList.addAll(resultList);
					activity.footerView.setVisibility(View.INVISIBLE);
					activity.canLoadMore = false;
				} else if ("down".equals(direction)) {
					activity.newsList.clear();
					activity.newsList.addAll(resultList);
					// When bottom is set, the footer shows the finished text with no spinner and
					// no label.
					if (newsBean.bottom) {
						activity.footerView.setVisibility(View.VISIBLE);
						activity.footerContainer.setVisibility(View.VISIBLE);

						activity.footerText.setText(R.string.finish_loading);
						activity.footerProgress.setVisibility(View.INVISIBLE);
						activity.footerLabel.setVisibility(View.INVISIBLE);
					}
				}
				activity.resultAdapter.setNewsList(activity.newsList);

				// After a fresh load the list scrolls back to the first row.
				if ("down".equals(direction)) {
					if (activity.resultAdapter.newsList != null
							&& activity.resultAdapter.newsList.size() > 0) {
						activity.resultList.setSelection(0);
					}
				}
				// Loading views are hidden only after the list has its data.
				activity.emptyStub.setVisibility(View.GONE);
				activity.loadingStub.setVisibility(View.GONE);
				activity.searchIcon.setVisibility(View.GONE);
			} else {
				// An empty reply or a status other than 1 brings back the history layout on a
				// fresh search. When paging, it only marks the end if bottom is set.
				if ("down".equals(direction)) {
					activity.loadingStub.setVisibility(View.GONE);
					activity.emptyStub.setVisibility(View.GONE);
					activity.searchIcon.setVisibility(View.GONE);
					activity.historyLayout.setVisibility(View.VISIBLE);
				} else {
					if (newsBean.bottom) {
						activity.footerView.setVisibility(View.VISIBLE);
						activity.footerContainer.setVisibility(View.VISIBLE);
						activity.footerText.setText(R.string.finish_loading);
						activity.footerProgress.setVisibility(View.INVISIBLE);
						if (activity.footerLabel != null) {
							activity.footerLabel.setVisibility(View.INVISIBLE);
						}
					}
				}
			}

		}
	}

	public void handleNewsFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString, NewsListBean response) {
		Log.i("se", "网络请求失败");
		// A failed page load keeps the list, allows loading more again and shows the footer label.
		if ("up".equals(direction)) {
			activity.loadingMore = false;
			activity.canLoadMore = true;
			if (activity.footerView != null && activity.footerLabel != null) {
				activity.footerView.setVisibility(View.VISIBLE);
				activity.footerContainer.setVisibility(View.GONE);
				activity.footerLabel.setVisibility(View.VISIBLE);
			}
		} else {
			// A failed fresh search shows the empty view and hides history.
			activity.emptyStub.setVisibility(View.VISIBLE);
			activity.historyLayout.setVisibility(View.INVISIBLE);
			activity.loadingStub.setVisibility(View.GONE);
			activity.searchIcon.setVisibility(View.GONE);
			if (activity.footerView != null) {
				activity.footerView.setVisibility(View.INVISIBLE);
			}
		}

	}

}
