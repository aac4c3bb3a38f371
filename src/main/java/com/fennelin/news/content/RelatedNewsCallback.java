/*
 * Applies the related-news reply to ContentExtraFragment's state. When status is 1, it replaces
 * the tag keywords and the related news list, re-sets the tag adapter and refreshes the news
 * adapter. It then shows the section title only if either list has entries. Any other status
 * leaves the fragment as it was, and a failure logs and hides the title.
 */
package com.fennelin.news.content;

import android.util.Log;
import android.view.View;

import com.fennelin.news.bean.RelatedNewsBean;
import com.fennelin.news.http.JsonResponseHandler;

class RelatedNewsCallback extends JsonResponseHandler<RelatedNewsBean> {

	final ContentExtraFragment owner;

	RelatedNewsCallback(ContentExtraFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, RelatedNewsBean relatedNewsBean, String arg2) {
		// Both lists from the reply must be non-null here, since addAll and isEmpty are called on
		// them.
		if (relatedNewsBean.status == 1) {
			owner.searchKeywords.clear();
			owner.searchKeywords.addAll(relatedNewsBean.relatedNewsTags);
			owner.tagView.setAdapter(owner.tagAdapter);

			owner.relatedNews.clear();
			owner.relatedNews.addAll(relatedNewsBean.news);
			owner.relatedNewsAdapter.notifyDataSetChanged();

			// Example: no news and two tags still shows the title; both lists empty hides it.
			if ((!relatedNewsBean.news.isEmpty()) || (!relatedNewsBean.relatedNewsTags.isEmpty())) {
				owner.commentsTitle.setVisibility(View.VISIBLE);
			} else {
				owner.commentsTitle.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void onFailure(int arg0, Throwable arg1) {
		Log.e("wh", "获取相关新闻失败");
		owner.commentsTitle.setVisibility(View.GONE);
	}
}
