/*
 * Handles the server reply to binding a third-party user after phone login. On success it posts
 * the bound user through the shared helper and closes PhoneLoginActivity; otherwise it reports the
 * failure in a toast.
 */
package com.fennelin.news.activity;

import android.os.Message;

import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.bean.ThirdUser;
import com.fennelin.news.http.JsonResponseHandler;

class BindAccountCallback extends JsonResponseHandler<NormalBean>  {

	final PhoneLoginActivity activity;
	final ThirdUser user;


	BindAccountCallback(PhoneLoginActivity context, ThirdUser inUser) {
		activity = context;
		user = inUser;
	}

	@Override
	public void onSuccess(int statusCode, NormalBean response, String rawBody) {
		activity.loadingDialog.dismiss();
		// Status 1 means bound, and 0 means the server refused with a message. Any other status is
		// treated like a network failure.
		if (response.status == 1) {
			Message msg = Message.obtain();
			msg.what = 6;
			msg.obj = user;
			SingletonHolder
					.getHelper()
					.post(msg);
			activity.finish();
		} else if (response.status == 0) {
			activity.showToast("绑定失败 ：" + response.msg);
			activity.loadingDialog.dismiss();
		} else {
			onFailure(0, null);
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		activity.loadingDialog.dismiss();
		activity.showToast("网络不给力");
	}
}
