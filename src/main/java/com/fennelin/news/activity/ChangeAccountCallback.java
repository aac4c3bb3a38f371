/*
 * Handles the JSON reply to an account change from AccountManageActivity. On success the returned
 * account is persisted, made the application's current account and shown; otherwise the server
 * message is displayed. Temp files are deleted on every outcome.
 */
package com.fennelin.news.activity;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.LoginBean;
import com.fennelin.news.db2.AccountDao;
import com.fennelin.news.http.JsonResponseHandler;

class ChangeAccountCallback extends JsonResponseHandler<LoginBean> {

    final AccountManageActivity activity;
    ChangeAccountCallback(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, LoginBean response, String message) {
        // Status 1 means success; any other value keeps the old account and shows response.msg.
        if (response.status == 1){
            // Persisted first, then set on the application instance, so the refresh and the change
            // notification below read the new account.
            AccountDao.saveAccount(response.account);
            NewsApplication.instance.account = response.account;
            activity.refreshAccountInfo();
            activity.notifyAccountChanged();
            activity.loadingDialog.showSuccessAndDismiss("修改成功");
        } else {
            activity.loadingDialog.showFailureAndDismiss(response.msg);
        }

        // Placed after both branches so temp files are removed whether or not the change
        // succeeded.
        activity.deleteTempFiles();
    }

    @Override
    public void onFailure(int statusCode, Throwable error) {
        activity.loadingDialog.showFailureAndDismiss("修改失败");
        activity.deleteTempFiles();
    }
}
