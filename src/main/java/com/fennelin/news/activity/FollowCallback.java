/*
 * Handles the reply to a follow request for one friend id. On status 1 it posts a message through
 * SingletonHolder's helper and shows a toast. Status 0 shows the server message. A network failure
 * makes the friend adapter redraw the list from its data and shows a toast.
 */
package com.fennelin.news.activity;

import android.os.Message;

import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.http.JsonResponseHandler;

class FollowCallback extends JsonResponseHandler<NormalBean> {
    @Override
    public void onSuccess(int statusCode, NormalBean json, String rawJson) {
        if (json.status == 1) {
            Message localMessage = Message.obtain();
            // what 1 marks a follow, while UnfollowCallback posts what 2. Both carry the friend id
            // in obj.
            localMessage.what = 1;
            localMessage.obj = friendId;
            SingletonHolder.getHelper().post(localMessage);
            activity.showToast("关注成功！");
        } else if (json.status == 0) {
            activity.showToast("关注失败 ：" + json.msg);
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable error) {
        activity.friendAdapter.notifyDataSetChanged();
        activity.showToast("网络不给力");
    }

    final AddFriendActivity activity;
    final String friendId;

    FollowCallback(AddFriendActivity a, String s) {
        activity = a;
        friendId = s;
    }
}
