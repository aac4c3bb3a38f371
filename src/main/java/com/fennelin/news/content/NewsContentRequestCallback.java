/*
 * Handles the article request. On a status of 1 it updates the title when there is no source URL,
 * renders the content and caches it under nid + db if no entry exists. Any other status, or a
 * transport failure, is reported to the host as a load failure.
 */
package com.fennelin.news.content;

import android.text.TextUtils;
import android.util.Log;

import com.fennelin.news.bean.BaseNewsContentBean;
import com.fennelin.news.http.JsonResponseHandler;

class NewsContentRequestCallback extends JsonResponseHandler<BaseNewsContentBean> {

	final NewsContentFragment owner;
	
	NewsContentRequestCallback(NewsContentFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, BaseNewsContentBean content, String rawJson) {
		if (content.status == 1) {
			if (TextUtils.isEmpty(owner.sourceUrl)) {
				owner.callback.onTitleChanged(content.original_url);
			}
			owner.renderContent(content);
			owner.cacheManager.putCacheIfAbsent(content, owner.nid + owner.db, true);
		} else {
			Log.e("wh", "网络请求新闻内容失败");
			owner.callback.onLoadFailed();
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
        Log.e("wh", "网络请求新闻内容失败");
		owner.callback.onLoadFailed();
	}
}
