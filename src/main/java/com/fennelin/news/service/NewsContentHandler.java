package com.fennelin.news.service;

import com.fennelin.news.bean.BaseNewsContentBean;
import com.fennelin.news.http.JsonResponseHandler;

/**
 * One news content for the offline download: cached under nid + db_source, the key the article
 * screen reads, and its images queued for the image stage. Either way the channel moves on.
 */
class NewsContentHandler extends JsonResponseHandler<BaseNewsContentBean> {
	private final BackgroundLoadService service;
	private final String nid;
	private final String dbSource;
	private final String channel;
	private final int index;

	NewsContentHandler(BackgroundLoadService service, String nid, String dbSource, String channel,
			int index) {
		this.service = service;
		this.nid = nid;
		this.dbSource = dbSource;
		this.channel = channel;
		this.index = index;
	}

	@Override
	public void onSuccess(int statusCode, BaseNewsContentBean content, String responseString) {
		if (content != null && content.status == 1) {
			service.cacheManager.putCacheIfAbsent(content, nid + dbSource, true);
			if (content.images != null) {
				for (BaseNewsContentBean.NewsContentImageBean image : content.images) {
					if (image.url_small != null) {
						service.imageUrls.add(image.url_small.startsWith("http") ? image.url_small
								: content.base_image_url + image.url_small);
					}
				}
			}
		}
		service.advanceTask(channel, index, 1);
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		service.advanceTask(channel, index, 1);
	}
}
