/*
 * Handles the server's reply to an unfollow request for the header's user. On status 1 it posts a
 * message through the shared helper and shows a success toast. On status 0 it shows the server's
 * reason. A failure shows a network toast.
 */
package com.fennelin.news.view;

import android.os.Message;

import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.http.JsonResponseHandler;
import com.fennelin.news.util.ToastUtils;

class UnfollowResponseCallback extends JsonResponseHandler<NormalBean> {
    final UserInfoHeader header;

    UnfollowResponseCallback(UserInfoHeader header) {
        this.header = header;
    }

    @Override
    public void onSuccess(int code, NormalBean bean, String tag) {
        if (bean.status == 1) {
            Message message = Message.obtain();
            // A what of 2 marks an unfollow, against 1 for a follow, and obj carries the user id.
            message.what = 2;
            message.obj = header.uid;
            SingletonHolder.getHelper().post(message);
            ToastUtils.showToast("取消成功！");
        } else if (bean.status == 0) {
            ToastUtils.showToast("取消失败 ：" + bean.msg);
        }
    }

    @Override
    public void onFailure(int code, Throwable e) {
        ToastUtils.showToast("网络不给力");
    }
}
