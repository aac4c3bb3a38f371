/*
 * Report reply handler for NewsContentActivity. It shows the success toast for any parsed reply,
 * without checking the status, and the failure toast on any error.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.http.JsonResponseHandler;

class ReportResultCallback extends JsonResponseHandler<NormalBean> {

	final NewsContentActivity activity;

	ReportResultCallback(NewsContentActivity context) {
		activity  = context;
	}

	@Override
	public void onSuccess(int statusCode, NormalBean response, String rawBody) {
		activity.showToast("举报成功");
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		activity.showToast("举报失败");
	}

}
