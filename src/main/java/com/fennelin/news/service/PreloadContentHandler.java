/*
 * Receives the response for one preloaded news content and, when usable, stores it through
 * PreLoadService's cache manager; unlike the offline download's handler it reports no progress.
 */
package com.fennelin.news.service;

import com.fennelin.news.bean.BaseNewsContentBean;
import com.fennelin.news.http.JsonResponseHandler;

/**
 * Caches a preloaded news content under nid + db_source, the key the article screen reads.
 */
class PreloadContentHandler extends JsonResponseHandler<BaseNewsContentBean> {
	private final PreLoadService service;
	private final String nid;
	private final String dbSource;

	PreloadContentHandler(PreLoadService service, String nid, String dbSource) {
		this.service = service;
		this.nid = nid;
		this.dbSource = dbSource;
	}

	@Override
	public void onSuccess(int statusCode, BaseNewsContentBean content, String responseString) {
		// Only a non-null body with status 1 is cached.
		if (content != null && content.status == 1) {
			service.cacheManager.putCacheIfAbsent(content, nid + dbSource, true);
		}
	}

	/**
	 * A failed request is dropped without retry.
	 */
	@Override
	public void onFailure(int statusCode, Throwable error) {
	}
}
