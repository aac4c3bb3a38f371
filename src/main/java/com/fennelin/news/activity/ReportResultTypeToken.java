/*
 * Gson type token for SimpleResultBean, created by ReportResponseHandler for each parse.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.SimpleResultBean;
import com.google.gson.reflect.TypeToken;

class ReportResultTypeToken extends TypeToken<SimpleResultBean> {

	final ReportResponseHandler handler;

	ReportResultTypeToken(ReportResponseHandler context) {
		handler = context;
	}
}
