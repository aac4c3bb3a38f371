/*
 * Response handler for a PKEvalBean request; neither the success nor the failure callback takes
 * any action.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.PKEvalBean;
import com.fennelin.news.http.JsonResponseHandler;

final class PKEvalCallback extends JsonResponseHandler<PKEvalBean> {

	@Override
	public void onSuccess(int statusCode, PKEvalBean response, String rawBody) {

	}

	@Override
	public void onFailure(int statusCode, Throwable error) {

	}
}
