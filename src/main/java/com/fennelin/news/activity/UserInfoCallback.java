/*
 * Puts the profile returned by the server into the header view of the user-info screen. A network
 * failure only shows a toast and leaves the header as it was.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.NewsUser;
import com.fennelin.news.http.JsonResponseHandler;

class UserInfoCallback extends JsonResponseHandler<NewsUser> {
    final UserInfoActivity activity;

    UserInfoCallback(UserInfoActivity c) {
        activity = c;
    }

    @Override
    public void onSuccess(int statusCode, NewsUser user, String rawJson) {
        activity.headerView.setProfileInfo(user);
    }

    @Override
    public void onFailure(int statusCode, Throwable error) {
        activity.showToast("网络不给力");
    }
}
