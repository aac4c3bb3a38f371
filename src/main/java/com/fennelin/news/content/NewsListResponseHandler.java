/*
 * Handles the reply to a news-list request for a NewsListFragment. Gson parses the body through
 * NewsListTypeToken. onSuccess prefixes thumbnail paths, inserts date header rows, saves the
 * items, applies cached live scores and merges the batch according to direction and sinceTime.
 * Both callbacks then clear the loading state and footer and set the parent HomeFragment's refresh
 * state to 1, and for sportlive they reset sportLiveDone.
 */
package com.fennelin.news.content;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.fennelin.news.R;
import com.fennelin.news.bean.LiveScoreList;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.NewsListBean;
import com.fennelin.news.util.DateUtils;
import com.fennelin.news.util.NewsDbUtils;
import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

/** @Description 请求回调 */

class NewsListResponseHandler extends BaseJsonHttpResponseHandler<NewsListBean> {

	
	
	/**
	 *  updown有两个取值：up和down
	 * down表示直接显示，up为向下滑动翻页
	 */
		private String direction;
		/**
		 * A value of 0 takes the branch that adds a top date header and may replace the whole
		 * list; any other value inserts the batch below the existing top row.
		 */
		private long sinceTime;
		
		final NewsListFragment owner;
		NewsListResponseHandler(NewsListFragment owner,String updown, long lastTime) {
			this.owner = owner;
			direction = updown;
			sinceTime = lastTime;
		}

		@Override
		protected NewsListBean parseResponse(String responseString, boolean isSuccess) {
			Gson gson = new Gson();
			NewsListBean bean = gson.fromJson(responseString,
					new NewsListTypeToken(this).getType());
			return bean;
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String responseString, NewsListBean response) {
			Log.d("log_wen", "请求返回时间 = "
					+ DateUtils.formatTime(System.currentTimeMillis(),
							"yyyy-MM-dd HH:mm:ss.SSS"));
			// A reply that arrives after the fragment is detached is dropped without touching any
			// view.
			if (owner.isDetached()) {
				return;
			}
			if (response != null) {
				if (response.status == 1 && response.news != null
						&& response.news.size() > 0) {
					// When sportLiveDone is set on sportlive, the old items and the collected nids
					// are discarded and rebuilt from this reply.
					if (owner.channelCode.equals("sportlive")
							&& owner.sportLiveDone && owner.newsList != null) {
						owner.newsList.clear();
					}
					int size = response.news.size();
					ArrayList<NewsInfoBean> list = new ArrayList<NewsInfoBean>();
					if (owner.channelCode.equals("sportlive")) {
						if (owner.sportNids == null) {
							owner.sportNids = new ArrayList<String>();
						}
						if (owner.sportLiveDone) {
							owner.sportNids.clear();
						}
					}
					for (int i = 0; i < size; i++) {
						NewsInfoBean newsInfoBean = response.news.get(i);
						// During such a rebuild, it collects the nids of items with status 1 or 2
						// that are dated today.
						if (owner.channelCode.equals("sportlive")
								&& owner.sportLiveDone
								&& (newsInfoBean.getStatus() == 1 || newsInfoBean
										.getStatus() == 2)
								&& DateUtils.isSameDay(newsInfoBean.getTime(),
										System.currentTimeMillis())) {
							owner.sportNids.add(newsInfoBean.getNid());
						}
						// Thumbnail paths are joined to baseurl in place, except for news types 8
						// and 9. The rows saved below are the same objects, so they hold the
						// prefixed paths.
						if (newsInfoBean.getNews_type() != 8
								&& newsInfoBean.getNews_type() != 9) {
							if (newsInfoBean.thumbs != null) {
								for (int j = 0; j < newsInfoBean.thumbs.length; j++) {
									newsInfoBean.thumbs[j] = response.baseurl
											+ newsInfoBean.thumbs[j];
								}
							}
						}
						// A header row, with itype 0 and only a time, goes before each item whose
						// day differs from the previous item's day. Items on days A, A, B give A,
						// A, header B, B. The header for the first item is decided by the
						// direction branches below.
						if (i != 0		//非第一条
								&& !DateUtils.isSameDay(newsInfoBean.getTime(),
										response.news.get(i - 1).getTime())) {
							NewsInfoBean header = new NewsInfoBean();
							header.setItype(0);
							header.setTime(newsInfoBean.getTime());
							list.add(header);
						}
						list.add(newsInfoBean);
					}
					// Every parsed item is stored with the reply's sequence before any merge,
					// whatever the direction.
					NewsDbUtils.saveNewsList(response.news, owner.channelCode,
							response.sequence);

					// 用已获取的直播比分更新列表
					if (owner.channelCode.equals("sportlive")
							&& owner.sportLiveDone
							&& owner.liveScores != null
							&& owner.liveScores.size() != 0
							&& list.size() != 0) {

						// Cached live scores are applied to the new rows. Here the status is
						// raised only inside the branch where the score is raised or equal.
						for (int i = 0; i < list.size(); i++) {
							for (int j = 0; j < owner.liveScores
									.size(); j++) {
								if (list.get(i).getNid() != null && list.get(i).getNid()
										.equals(owner.liveScores.get(j).nid)) {
									if (Integer.parseInt(list.get(i).scores[0]) <= Integer
											.parseInt(owner.liveScores
													.get(j).score1)) {
										list.get(i).scores[0] = owner.liveScores
												.get(j).score1;
										list.get(i).scores[1] = owner.liveScores
												.get(j).score2;
										if (list.get(i).getStatus() <= owner.liveScores
												.get(j).status) {
											list.get(i).setStatus(
													owner.liveScores.get(j).status);
										}
									}
								}
							}
						}

					}
					// 更新内容

					if ("down".equals(direction)) { // 表示下拉，直接显示
						
						// Entertainment channels use the first poster item. Its first thumb is
						// prefixed and shown in the poster view, and the item is flagged and saved
						// even when it has no thumbs.
						if (owner.isEntertainment() && response.poster_news != null
								&& !response.poster_news.isEmpty()) {
							if (response.poster_news.get(0).thumbs != null
									&& response.poster_news.get(0).thumbs.length > 0) {
								response.poster_news.get(0).thumbs[0] = response.baseurl
										+ response.poster_news.get(0).thumbs[0];
								owner.posterView.setNewsPosterView(response.poster_news
										.get(0));
							}
							response.poster_news.get(0).setEntertainmentPoster(true);
							NewsDbUtils.saveNewsList(response.poster_news,owner.channelCode,
									response.sequence);
						}

						if (sinceTime == 0) { // 是加载时间局间， 才添加到头部
							// The top header takes the time of the first news item in the batch.
							NewsInfoBean firstHeader = new NewsInfoBean();
							firstHeader.setItype(0);
							if (list.size() > 0) {
								firstHeader.setTime(list.get(0).getTime());
							}
							list.add(0, firstHeader);

							if (size >= 6) { // 当返回内容数大于等于6的时候，重置新闻列表
								// The hotspot channel puts the batch in front of what it already
								// shows; other channels replace the list outright.
								if ("hotspot".equals(owner.channelCode)) {
									if (owner.newsList != null
											&& !owner.newsList.isEmpty()) {
										owner.newsList.addAll(0, list);
									} else {
										owner.newsList = list;
									}
								} else {
									if (owner.newsList != null) {
										owner.newsList.clear();
									}
									owner.newsList = list;
								}

							} else {
								owner.newsList = owner.prepareNewsList(list);
							}
							owner.resetRefreshMode();

						} else {
							// 得到上一次请求得到最后一篇新闻啊的时间，如果与这次得到的新闻的时间小于一天，就合并为同一天了
							if (owner.newsList != null
									&& owner.newsList.size() > 0
									&& list != null && list.size() > 0) {
								Log.d("wenson", "request stime = "
										+ owner.newsList.get(0).getTime());
								boolean isSameDate = DateUtils.isSameDay(
										list.get(list.size() - 1).getTime(),
										owner.newsList.get(0).getTime());
								Log.d("wenson", "isSameDate = " + isSameDate);
								// If the batch's last item and the current top row fall on
								// different days, a header with the top row's time is appended to
								// the batch. The top row then takes the batch's first time. For
								// example, a batch ending on day B over a list topped by day A
								// appends header A.
								if (!isSameDate) {
									NewsInfoBean header = new NewsInfoBean();
									header.setItype(0);
									header.setTime(owner.newsList.get(0)
											.getTime());
									list.add(header);
									Log.d("wenson",
											"time = "
													+ list.get(0).getTime());
									owner.newsList.get(0).setTime(list.get(0).getTime());
									
								}
							}
							// Index 1 keeps row 0 at the top. An empty list gets a date header
							// at row 0 first.
							if (owner.newsList == null || owner.newsList.isEmpty()) {
								NewsInfoBean firstHeader = new NewsInfoBean();
								firstHeader.setItype(0);
								firstHeader.setTime(list.get(0).getTime());
								list.add(0, firstHeader);
								owner.newsList = list;
							} else {
								owner.newsList.addAll(1, list);
							}
						}
						// size counts news items only, not inserted headers, so a reply of 5 items
						// reports 5.
						owner.showHint(String.format("发现%1$d条更新", size));
						// The pull-down time is kept on the fragment and also per channel in
						// newsStore.
						owner.lastUpdateTime = System.currentTimeMillis();
						owner.newsStore.setPullDownTime(owner.channelCode,
								owner.lastUpdateTime);

					} else if ("up".equals(direction)) { // up为向上翻页，不直接显示
						// 当第一条数据的时间不是最后一条的数据的时间的时候，添加头部时间
						if (!DateUtils
								.isSameDay(
										list.get(0).getTime(),
										owner.newsList.get(
												owner.newsList.size() - 1)
												.getTime())) {
							// This branch reads the last row of owner.newsList, so it expects that
							// list to already hold items. A batch starting on a new day gets a
							// header with its first item's time.
							NewsInfoBean header = new NewsInfoBean();
							header.setItype(0);
							if (response.news.size() > 0) {
								header.setTime(response.news.get(0).getTime());
							}
							list.add(0, header);
						}
						// response.bottom decides whether hotspotFooter is attached, and the flag
						// is kept on the fragment.
						owner.hotspotFooterAdded = response.bottom;
						Log.d("wensona", "isBottom = "
								+ owner.hotspotFooterAdded);
						if (owner.hotspotFooterAdded) {
							owner.expandableListView.addFooterView(
									owner.hotspotFooter, null, false);
						}
						owner.newsList.addAll(list);
					}

					// startSequence keeps the highest sequence seen, so 12 followed by 9 stays 12.
					// sportlive always takes the latest reply's value, so there 9 replaces 12.
					if (response.sequence > owner.startSequence) {
						owner.startSequence = response.sequence;
					} else {
						if (owner.channelCode.equals("sportlive")) {
							owner.startSequence = response.sequence;
						}
					}

					Log.d("wenson", "mSequence = " + owner.startSequence);

					owner.newsAdapter.setNewsList(owner.newsList);

					// 向homefragment预加载新闻
					Fragment parentFragment = owner.getParentFragment();
					// The raw items, without header rows, go to the parent HomeFragment's
					// preLoadNews.
					if (parentFragment instanceof HomeFragment) {
						((HomeFragment) parentFragment)
								.preLoadNews(response.news);
					}

				} else if (response.status == 0) {
					// 没有可加载的数据了,添加历史新闻布局
					owner.hotspotFooterAdded = response.bottom;
					// Status 0 carries no items: the server message is shown, and the footer is
					// added when bottom is set.
					owner.showHint(response.msg);
					if (response.bottom) {
						owner.expandableListView.addFooterView(
								owner.hotspotFooter, null, false);
					}
				} else {
					Log.e("zzz", "服务器返回数据严重错误");
				}
			} else {
				Log.i("zzz", "解析服务器返回数据为空");
			}
			// 检测显示空
			if (owner.newsList == null || owner.newsList.size() == 0) {
				// sportlive shows the empty view only when the adapter also reports no rows.
				if(owner.channelCode.equals("sportlive")){
					if(owner.newsAdapter.getCount() == 0){
						owner.loadingLayout.setVisibility(View.GONE);
						owner.emptyStub.setVisibility(View.VISIBLE);
					}
				}else{
					owner.loadingLayout.setVisibility(View.GONE);
					owner.emptyStub.setVisibility(View.VISIBLE);
				}
			}
			// This cleanup runs for every reply that reaches here, including null and error
			// replies.
			owner.loading = false;
			owner.pullListView.onRefreshComplete();
			owner.expandableListView.removeFooterView(owner.loadingFooter);
			if (owner.loadingStub.getVisibility() == View.VISIBLE) {
				owner.loadingStub.setVisibility(View.GONE);
			}
			Fragment parentFragment = owner.getParentFragment();
			if (parentFragment instanceof HomeFragment) {
				((HomeFragment) parentFragment).setRefreshState(1);
			}
			if (owner.channelCode.equals("sportlive")) {
				owner.sportLiveDone = false;
			}
			NewsDbUtils.trimChannelNews(owner.channelCode);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable e, String responseString, NewsListBean errorResponse) {
			// sportLiveDone is reset before the detach check, so it is cleared even for a detached
			// fragment.
			if(owner.channelCode.equals("sportlive")){
				owner.sportLiveDone = false;
			}

			if (owner.isDetached()) {
				return;
			}

			Log.i("zzz", "请求失败------statusCode = " + statusCode);

			// 如果首页在的话停止刷新动画
			Fragment parentFragment = owner.getParentFragment();
			if (parentFragment instanceof HomeFragment) {
				((HomeFragment) parentFragment).setRefreshState(1);
			}
			// 是下拉刷新
			if ("down".equals(direction) && sinceTime == 0
					&& (owner.newsList == null || owner.newsList.isEmpty())) {
				// Reached only for a failed down load with sinceTime 0 and nothing listed.
				// sportlive also needs an empty adapter.
				if(owner.channelCode.equals("sportlive")){
					if(owner.newsAdapter.getCount() == 0){
						owner.loadingLayout.setVisibility(View.GONE);
						owner.emptyStub.setVisibility(View.VISIBLE);
					}
				}else{
					owner.loadingLayout.setVisibility(View.GONE);
					owner.emptyStub.setVisibility(View.VISIBLE);
				}
			}
			// 下拉刷新
			if ("down".equals(direction)) {
				owner.showHintRes(R.string.network_status_no);
			}
			// 向上翻页
			if ("up".equals(direction) && owner.newsList != null
					&& !owner.newsList.isEmpty()) {
				// A failed up page with items already shown adds noMoreFooter below the list.
				owner.expandableListView.addFooterView(owner.noMoreFooter, null,
						false);
			}
			owner.loading = false;
			owner.pullListView.onRefreshComplete();
			owner.expandableListView.removeFooterView(owner.loadingFooter);
			if (owner.loadingStub.getVisibility() == View.VISIBLE) {
				owner.loadingStub.setVisibility(View.GONE);
			}
		}
		
	}
