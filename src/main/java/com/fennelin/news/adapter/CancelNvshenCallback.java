/*
 * Completes the cancel request started by FriendListAdapter.cancelNvshen. On status 1, the row
 * moves back to state 1, which getView renders as the add button, and a Message with what 2 and
 * the uid is posted through SingletonHolder's helper. On status 0, the server's message is shown.
 * Every outcome clears the loading flag and redraws the list.
 */
package com.fennelin.news.adapter;

import android.os.Message;

import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.FriendBean;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.http.JsonResponseHandler;
import com.fennelin.news.util.ToastUtils;

class CancelNvshenCallback extends JsonResponseHandler<NormalBean> {
    final FriendBean friend;
    final FriendListAdapter owner;
    final int position;
    final String uid;

    CancelNvshenCallback(FriendListAdapter friendListAdapter, FriendBean friendBean, int i, String str) {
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
            ((FriendBean) owner.friends.get(position)).friend = 1;
            owner.notifyDataSetChanged();
            Message obtain = Message.obtain();
            obtain.what = 2;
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
        // friend label comes back.
        friend.isloading = false;
        ToastUtils.showToast("网络不给力");
        owner.notifyDataSetChanged();
    }
}
