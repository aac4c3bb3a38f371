/*
 * Handles the phone-login reply. On status 1 it saves the returned account, marks the application
 * as logged in, posts message 5 through the shared helper and closes PhoneLoginActivity. Status 0
 * shows the server's message, and a null body or any other status falls back to the
 * network-failure toast.
 */
package com.fennelin.news.activity;

import android.os.Message;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.LoginBean;
import com.fennelin.news.db2.AccountDao;
import com.fennelin.news.http.JsonResponseHandler;

class LoginCallback2 extends JsonResponseHandler<LoginBean> {
	final PhoneLoginActivity activity;



	LoginCallback2(PhoneLoginActivity context) {
		activity = context;
	}

	@Override
	public void onSuccess(int statusCode, LoginBean response, String rawBody) {
		if(response == null){
			onFailure(statusCode, null);
			return;
		}
		if(response.status == 1){
			if(activity.loadingDialog != null){
				activity.loadingDialog.dismiss();
			}
			// The logged-in flags, the toast and the finish only happen if the account was saved.
			// If saving fails, the dialog is gone but the activity stays open.
			if (AccountDao.saveAccount(response.account)) {

				NewsApplication.instance.isLoggedIn = true;
				NewsApplication.instance.account = response.account;

				activity.showToast("登录成功！");
				Message msg = Message.obtain();
				msg.what = 5;
				SingletonHolder
						.getHelper()
						.post(msg);
				activity.finish();
			}



		}else if(response.status == 0){
			//登录失败
			activity.showToast(response.msg);
			activity.loadingDialog.dismiss();
		}else{
			onFailure(0, null);
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
		activity.showToast("网络不给力");
	}
}
