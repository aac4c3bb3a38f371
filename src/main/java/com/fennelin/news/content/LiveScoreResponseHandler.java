/*
 * Merges live sports scores into the fragment's news list. Gson parses the reply through
 * LiveScoreTypeToken, and the score list is kept on the fragment. Each score updates the first
 * news item with the same nid, then the list is pushed back to the adapter. Failures are ignored.
 */
package com.fennelin.news.content;

import com.fennelin.news.bean.LiveScoreBean;
import com.fennelin.news.bean.LiveScoreList;
import com.fennelin.news.bean.NewsInfoBean;
import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

/** @Description 体育直播比分请求回调 */

class LiveScoreResponseHandler extends BaseJsonHttpResponseHandler<LiveScoreBean> {
		final NewsListFragment owner;

		LiveScoreResponseHandler(NewsListFragment owner) {
			this.owner = owner;
		}

		@Override
		protected LiveScoreBean parseResponse(String responseString,
				boolean isSuccess) throws Throwable {
			Gson gson = new Gson();
			LiveScoreBean bean = gson.fromJson(responseString,
					new LiveScoreTypeToken(this).getType());
			return bean;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String responseString, LiveScoreBean response) {
			// A status code of 0, or a news list that is null or empty, leaves everything
			// unchanged.
			if (statusCode == 0 || owner.newsList == null || owner.newsList.size() == 0) {
				return;
			}
			owner.liveScores = response.list;
			if (owner.liveScores != null) {
				for (int j = 0; j < owner.liveScores.size(); j++) {

					for (int i = 0; i < owner.newsList.size(); i++) {
						if (owner.liveScores.get(j).nid
								.equals(owner.newsList.get(i).getNid())) {
							// Scores only move up. An existing home score of "1" against a new
							// score1 of "2" replaces both sides, while "3" against "2" keeps the
							// old pair.
							if (Integer.parseInt(owner.newsList.get(i).scores[0]) <= Integer
									.parseInt(owner.liveScores.get(j).score1)) {
								owner.newsList.get(i).scores[0] = owner.liveScores
										.get(j).score1;
								owner.newsList.get(i).scores[1] = owner.liveScores
										.get(j).score2;
							}
							if (owner.newsList.get(i).getStatus() <= owner.liveScores
									.get(j).status) {
								owner.newsList.get(i).setStatus(
										owner.liveScores.get(j).status);
							}
							// An item that ends with status 3 drops its score entry, and j-- makes
							// the loop re-read the entry that shifted into slot j.
							if (owner.newsList.get(i).getStatus() == 3) {
								owner.liveScores.remove(j);
								j--;
							}
							break;
						}
					}
				}
				owner.newsAdapter.setNewsList(owner.newsList);
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable e, String responseString, LiveScoreBean errorResponse) {

		}
	}
