/*
 * Completes the add request started by FriendListAdapter.addNvshen. On status 1, the row moves to
 * state 2, which getView renders as the friend label with a cancel action, and a Message with what
 * 1 and the uid is posted through SingletonHolder's helper. On status 0, the server's message is
 * shown. Every outcome clears the loading flag and redraws the list.
 */
package com.fennelin.news.adapter;

import android.os.Message;

import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.FriendBean;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.http.JsonResponseHandler;
import com.fennelin.news.util.ToastUtils;

class AddNvshenCallback extends JsonResponseHandler<NormalBean> {
    final FriendBean friend;
    final FriendListAdapter owner;
    final int position;
    final String uid;

    AddNvshenCallback(FriendListAdapter friendListAdapter, FriendBean friendBean, int i, String str) {
        owner = friendListAdapter;
        friend = friendBean;
        position = i;
        uid = str;
    }

    @Override
    public void onSuccess(int i, NormalBean normalBean, String str) {
        friend.isloading = false;
        // position was captured at click time, so the size check guards against a list that has
        // since shrunk; the update goes to whichever bean now sits at that index.
        if (normalBean.status == 1 && owner.friends.size() > position) {
            ((FriendBean) owner.friends.get(position)).friend = 2;
            owner.notifyDataSetChanged();
            Message obtain = Message.obtain();
            obtain.what = 1;
            obtain.obj = uid;
            SingletonHolder.getHelper().post(obtain);
        } else if (normalBean.status == 0) {
            ToastUtils.showToast(normalBean.msg);
        }
        owner.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int i, Throwable th) {
        // A transport failure only clears the spinner state; friend keeps its old value, so the
        // add button comes back.
        friend.isloading = false;
        ToastUtils.showToast("网络不给力");
        owner.notifyDataSetChanged();
    }
}
