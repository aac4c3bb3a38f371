/*
 * Callback for a request whose reply is not used. parseResponse returns null, success does
 * nothing, and failure only logs.
 */
package com.fennelin.news.content;

import android.util.Log;

import com.fennelin.news.bean.NormalBean;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

/** @Description 不感兴趣数据请求 */
class NormalResponseHandler extends BaseJsonHttpResponseHandler<NormalBean> {

		final NewsListFragment owner;
		NormalResponseHandler(NewsListFragment owner) {
			this.owner = owner;
		}

		@Override
		protected NormalBean parseResponse(String responseString, boolean isSuccess)
				throws Throwable {
			// Returning null means onSuccess always receives a null bean.
			return null;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String responseString, NormalBean response) {
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable e, String responseString, NormalBean errorResponse) {
			Log.i("zzz", "不感兴趣接口连接失败");
		}
	}
