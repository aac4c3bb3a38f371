/*
 * Response handler for a NormalBean request sent from NewsContentActivity. It keeps the activity
 * and an integer type code given at construction.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.http.JsonResponseHandler;

class EmptyReportCallback extends JsonResponseHandler<NormalBean> {

	final NewsContentActivity activity;
	/**
	 * Type code that is compared against 1 and 2 when a reply arrives.
	 */
	final int type;

	EmptyReportCallback(NewsContentActivity context, int t) {
		activity = context;
		type = t;
	}

	@Override
	public void onSuccess(int statusCode, NormalBean response, String rawBody) {
		if(type == 1){
		}else if(type == 2){
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {

	}
}
