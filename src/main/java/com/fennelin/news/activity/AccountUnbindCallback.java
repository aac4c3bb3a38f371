/*
 * Handles the server reply to an unbind request for one platform, and closes the loading dialog
 * first. On success a phone binding is reset on the application's account, while any other
 * platform's user is cleared in the activity and removed from ShareManager. The bind views are
 * then refreshed. Status 0 shows the server message, and any other status falls through to
 * onFailure.
 */
package com.fennelin.news.activity;

import android.text.TextUtils;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.NewsAccount;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.db2.AccountDao;
import com.fennelin.news.http.JsonResponseHandler;
import com.fennelin.news.support.ShareManager;

/**
 * Callback for unbind account;
 * 
 */
class AccountUnbindCallback extends
        JsonResponseHandler<NormalBean> {

    @Override
    public void onSuccess(int statusCode, NormalBean json, String rawJson) {
        activity.loadingDialog.dismiss();
        if (json.status == 1) {
            // The match on "PHONE" is case-sensitive. A phone binding lives as fields on the
            // account record, so it is reset and saved through AccountDao instead of going through
            // ShareManager.
            if (TextUtils.equals(platform, "PHONE")) {
                NewsAccount user = NewsApplication.instance.account;
                user.phone_nick = "";
                user.phone_bind = 0;
                AccountDao.saveAccount(user);
            } else {
                // The user is looked up before removeAccount runs, so clearBinding receives the
                // entry that is about to be removed.
                activity.clearBinding(ShareManager.getInstance().getThirdUser(platform));
                ShareManager.getInstance().removeAccount(platform);
            }
            activity.updateBindViews(NewsApplication.instance.account);
            activity.showToast("解除绑定成功！");
        } else if (json.status == 0) {
            activity.showToast("解绑失败 : " + json.msg);
        } else {
            onFailure(0, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.showToast("网络不给力");
    }

    final AccountManageActivity activity;
    final String platform;

    AccountUnbindCallback(AccountManageActivity a, String pf) {
        activity = a;
        platform = pf;
    }
}
