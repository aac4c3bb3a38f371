package com.fennelin.news.service;

import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.NewsListBean;
import com.fennelin.news.http.JsonResponseHandler;
import com.fennelin.news.util.NewsDbUtils;

/**
 * One channel's list for the offline download. A usable list is saved, kept for the content
 * stage and given a progress entry under the channel; either way the list stage moves on.
 */
class NewsListHandler extends JsonResponseHandler<NewsListBean> {
	private final BackgroundLoadService service;
	private final String channel;
	private final String channelName;
	private final int index;

	NewsListHandler(BackgroundLoadService service, String channel, String channelName, int index) {
		this.service = service;
		this.channel = channel;
		this.channelName = channelName;
		this.index = index;
	}

	@Override
	public void onSuccess(int statusCode, NewsListBean response, String responseString) {
		if (response != null && response.status == 1 && response.news != null
				&& response.news.size() > 0) {
			// As on the news list: types 8 and 9 keep their thumbs, the others get baseurl
			// prefixed.
			for (NewsInfoBean news : response.news) {
				if (news.getNews_type() != 8 && news.getNews_type() != 9 && news.thumbs != null) {
					for (int j = 0; j < news.thumbs.length; j++) {
						news.thumbs[j] = response.baseurl + news.thumbs[j];
					}
				}
			}
			NewsDbUtils.saveNewsList(response.news, channel, response.sequence);
			service.newsListCache.put(channel, response.news);
			ProgressInfo info = new ProgressInfo(response.news.size(), 0);
			info.name = channelName;
			service.progressMap.put(channel, info);
		}
		service.advanceTask(service.newsListKey, index, 0);
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		service.advanceTask(service.newsListKey, index, 0);
	}
}
