/*
 * Handles the server reply to a request that binds a third-party account, and closes the
 * activity's loading dialog before anything else. On success the binding is saved and the bind
 * views are redrawn from the application's account. On a refusal or a network failure a toast is
 * shown and the third-party user is removed from ShareManager by its platform name.
 */
package com.fennelin.news.activity;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.bean.ThirdUser;
import com.fennelin.news.http.JsonResponseHandler;
import com.fennelin.news.support.ShareManager;

/**
 * Callback for bind account request.
 * 
 */
class AccountBindCallback extends JsonResponseHandler<NormalBean> {
    @Override
    public void onSuccess(int statusCode, NormalBean json, String rawJson) {
        activity.loadingDialog.dismiss();
        // Status 1 is success and 0 is a refusal with the reason in msg. Any other value goes to
        // onFailure with code 0 and no error, so it gets the same cleanup as a network failure.
        if (json.status == 1) {
            activity.saveBinding(user);
            activity.updateBindViews(NewsApplication.instance.account);
            activity.showToast("绑定成功！");
        } else if (json.status == 0) {
            activity.showToast("绑定失败 ：" + json.msg);
            // The stored platform entry is removed by pName, so a refused bind leaves no
            // third-party user in ShareManager.
            ShareManager.getInstance().removeAccount(user.pName);
        } else {
            onFailure(0, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.showToast("网络不给力");
        ShareManager.getInstance().removeAccount(user.pName);
    }

    final AccountManageActivity activity;
    final ThirdUser user;

    AccountBindCallback(AccountManageActivity a, ThirdUser thirdUser) {
        activity = a;
        user = thirdUser;
    }
}
