/*
 * Appends a page of the friend list to the add-friend activity and shows or hides its empty view.
 * Only mode 0 hides emptyStub, and it does so on both success and failure. Status 1 adds the users
 * and redraws; any other status only shows the server message.
 */
package com.fennelin.news.activity;

import android.view.View;

import com.fennelin.news.bean.FriendsListBean;
import com.fennelin.news.http.JsonResponseHandler;

class FriendListCallback extends
        JsonResponseHandler<FriendsListBean> {
    @Override
    public void onSuccess(int statusCode, FriendsListBean json, String rawJson) {
        activity.loading = false;
        if (mode == 0) {
            activity.emptyStub.setVisibility(View.GONE);
        }
        if (json.status == 1) {// 成功
            activity.friends.addAll(json.users);
            activity.friendAdapter.notifyDataSetChanged();
            // The empty view appears only if this page had no users and the list was already
            // empty, as on a first load that returns zero users. An empty later page keeps the
            // existing rows on screen.
            if (json.users.isEmpty() && activity.friends.isEmpty()) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
        } else {
            activity.showToast(json.msg);
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable error) {
        activity.loading = false;
        if (mode == 0) {
            activity.emptyStub.setVisibility(View.GONE);
        }
        // On failure the empty view depends on what is already listed, so a failed next page keeps
        // the earlier friends visible.
        if (activity.friends.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
        activity.showToast("网络不给力");
    }

    final AddFriendActivity activity;
    final int mode;

    FriendListCallback(
            AddFriendActivity a, int listViewScrollMode) {
        activity = a;
        mode = listViewScrollMode;
    }
}
