package com.fennelin.news.activity;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.fennelin.news.bean.ThirdUser;
import com.fennelin.news.support.ShareManager;

/**
 * Receives third-party authorization results.
 */
class AccountHandler extends Handler {
	final AccountManageActivity activity;

	AccountHandler(AccountManageActivity context) {
		activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		final Platform plat;
		switch (msg.what) {
			// what 0 carries the Platform in obj; that platform's user is then bound to the account.
			case 0: {
				plat = (Platform) msg.obj;
				final ThirdUser user = ShareManager
						.getInstance()
						.getThirdUser(plat.getName());
				activity.bindAccount(user);
			}
			break;

			// what 2 only shows a toast; other values are ignored.
			case 2: {
				activity.showToast("授权失败了，请稍后重试");
			}
			break;
		}
	}
}
