/*
 * Handles messages from third-party authorization. Code 0 logs in with the authorized platform's
 * user, code 1 dismisses the loading dialog, and code 2 shows an authorization-failed toast.
 * Messages are ignored once the activity is finishing.
 */
package com.fennelin.news.activity;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.fennelin.news.bean.ThirdUser;
import com.fennelin.news.support.ShareManager;

class LoginHandler extends Handler{

	final LoginActivity activity;
	LoginHandler(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(activity.isFinishing()) {
			return;
		}
		
		switch (msg.what) {
		case 0:
			// For code 0, msg.obj must hold the Platform, whose name selects the third-party user.
			Platform plat = (Platform) msg.obj;
			ThirdUser user = ShareManager.getInstance().getThirdUser(plat.getName());
			activity.loginWithThirdUser(user);
			break;
		case 1:
			activity.loadingDialog.dismiss();
			break;
		case 2:
			activity.showToast("授权失败");
			activity.loadingDialog.dismiss();
		}
	}
	
	

}
