/*
 * Fills the profile screen's feed list from the server reply, in the mode chosen at construction.
 * Mode 1 is a pull-to-refresh: the pull view is completed and old feeds are cleared before the new
 * ones are added. Other modes hide the loading stub and append. If nothing is left to show, an
 * empty notice is scheduled and the name view gets a no-content text; otherwise the header
 * container is hidden.
 */
package com.fennelin.news.activity;

import android.view.View;

import com.fennelin.news.bean.FriendFeedsList;
import com.fennelin.news.http.JsonResponseHandler;

class FriendFeedsCallback2 extends JsonResponseHandler<FriendFeedsList> {
    final UserInfoActivity activity;
    final int refreshMode;

    FriendFeedsCallback2(UserInfoActivity c, int mode) {
        activity = c;
        refreshMode = mode;
    }

    @Override
    public void onSuccess(int statusCode, FriendFeedsList response, String rawJson) {
        activity.loading = false;
        if (refreshMode == 1) {
            activity.pullListView.onRefreshComplete();
            activity.feeds.clear();
        } else {
            activity.loadingStub.setVisibility(View.GONE);
        }
        activity.feeds.addAll(response.dongtai);
        activity.adapter.notifyDataSetChanged();

        // Empty here means this reply had no items and the whole list is still empty. For example,
        // an empty page appended after earlier pages keeps the header hidden.
        if (response != null && response.dongtai.isEmpty() && activity.feeds.isEmpty()) {
            activity.scheduleEmptyNotice();
            activity.nameView.setText("暂无内容");
        } else {
            activity.headerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable error) {
        activity.loading = false;
        // On failure only modes 0 and 1 touch the loading views, and any other mode leaves both
        // alone. onSuccess, by contrast, hides loadingStub for every mode except 1.
        if (refreshMode == 0) {
            activity.loadingStub.setVisibility(View.GONE);
        } else if (refreshMode == 1) {
            activity.pullListView.onRefreshComplete();
        }
        activity.showToast("网络不给力");
        if (activity.feeds.isEmpty()) {
            activity.scheduleEmptyNotice();
            activity.nameView.setText("暂无内容");
        } else {
            activity.headerContainer.setVisibility(View.GONE);
        }
    }
}
