/*
 * Handler for share results on the tell-friend screen. Only what == 2 is acted on, and only when
 * the message carries the sharing library's client-not-exist exception, which shows a toast; all
 * other messages are ignored.
 */
package com.fennelin.news.activity;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.fennelin.news.util.ToastUtils;

class TellFriendHandler extends Handler {

    final TellFriendActivity activity;
    TellFriendHandler(TellFriendActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                if (msg.obj instanceof WechatClientNotExistException) {
                    ToastUtils.showToast("您尚未安装微信或微信版本过低");
                }
                break;
        }
    }
}
