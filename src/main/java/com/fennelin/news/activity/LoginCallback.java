/*
 * Routes a login reply. Status 1 passes the account on to the activity. Status 0 dismisses the
 * dialog and shows the server message. A null reply, any other status, or a failed request counts
 * as a login failure.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.LoginBean;
import com.fennelin.news.http.JsonResponseHandler;

class LoginCallback extends JsonResponseHandler<LoginBean>{

	final LoginActivity activity;

	LoginCallback(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, LoginBean response,
			String errorResponse) {
		if (response != null && response.status == 1) {
			activity.handleLoginResult(response.account);
		} else if(response != null && response.status == 0){
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			activity.showToast(response.msg);
		} else {
			activity.onLoginFailed();
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		activity.onLoginFailed();
	}	

}
