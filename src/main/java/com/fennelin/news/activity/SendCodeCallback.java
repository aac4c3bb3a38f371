/*
 * Reply handler for requesting a verification code. Status 1 shows a success toast. Any other
 * status, or a network failure, cancels the countdown and calls onFinish directly, so the send
 * button is enabled again at once.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.http.JsonResponseHandler;
import com.fennelin.news.util.ToastUtils;

class SendCodeCallback extends JsonResponseHandler<NormalBean> {

	final PhoneLoginActivity activity;

	SendCodeCallback(PhoneLoginActivity context) {
		activity = context;
	}

	@Override
	public void onSuccess(int statusCode, NormalBean response, String rawBody) {
		if(response.status == 1){
			ToastUtils.showToast("发送验证码成功");
		}else{
			activity.countDownTimer.cancel();
			activity.countDownTimer.onFinish();
			ToastUtils.showToast(response.msg);
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		activity.countDownTimer.cancel();
		activity.countDownTimer.onFinish();
		ToastUtils.showToast("网络不给力");
	}
}
