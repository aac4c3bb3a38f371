/*
 * Handles the JSON reply to a comment evaluation request made for ContentExtraFragment. On success
 * it writes only a debug log, and the parsed NormalBean is not read. On failure it does nothing,
 * so the user sees no change either way.
 */
package com.fennelin.news.content;

import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.http.JsonResponseHandler;
import com.fennelin.news.util.LogUtils2;

class CommentEvalCallback extends JsonResponseHandler<NormalBean> {

	final ContentExtraFragment owner;

	CommentEvalCallback(ContentExtraFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int arg0, Throwable arg1) {

	}

	@Override
	public void onSuccess(int arrg0, NormalBean bean, String arg2) {
		LogUtils2.debug("评论评价成功");
	}
}
