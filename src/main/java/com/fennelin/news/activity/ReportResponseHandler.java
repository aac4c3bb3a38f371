/*
 * Async HTTP handler for a report sent from PicScanActivity. The body is parsed with Gson into a
 * SimpleResultBean, and a toast says whether reporting worked.
 */
package com.fennelin.news.activity;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.fennelin.news.bean.SimpleResultBean;
import com.fennelin.news.util.ToastUtils;
import com.google.gson.Gson;

import org.apache.http.Header;

class ReportResponseHandler extends BaseJsonHttpResponseHandler<SimpleResultBean> {

	final PicScanActivity activity;

	ReportResponseHandler(PicScanActivity context) {
		activity = context;
	}

	@Override
	protected SimpleResultBean parseResponse(String s, boolean b) {
		return new Gson().fromJson(s, new ReportResultTypeToken(this).getType());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String s, SimpleResultBean result) {
		// A null result or a status other than 1 produces no toast at all. The failure toast
		// appears only through onFailure.
		if (result == null || result.status != 1) {
			return;
		}

		ToastUtils.showToast("举报成功");
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, SimpleResultBean simpleResultBean) {
		ToastUtils.showToast("举报失败");
	}
}
