/*
 * Confirm listener for logging out. It clears the stored account through AccountDao, posts a
 * message with what 0 through SingletonHolder's helper, and then finishes the account screen.
 */
package com.fennelin.news.activity;

import android.app.Dialog;
import android.os.Message;

import com.fennelin.news.SingletonHolder;
import com.fennelin.news.comment.DialogButtonListener;
import com.fennelin.news.db2.AccountDao;

/**
 * Logout confirm callback.
 * 
 */
class LogoutConfirmCallback implements DialogButtonListener {
    @Override
    public void onButtonClick(Dialog dialog, int buttonId) {
        dialog.dismiss();
        // The account is cleared before the message is posted, so whatever handles what 0 finds no
        // saved account.
        AccountDao.clearAccount();

        Message message = Message.obtain();
        message.what = 0;// 登出
        SingletonHolder.getHelper().post(message);
        activity.finish();
    }

    final AccountManageActivity activity;

    LogoutConfirmCallback(
            AccountManageActivity a) {
        activity = a;
    }
}
