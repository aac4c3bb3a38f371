/*
 * Passes ShareSDK authorization and user-info callbacks to a Handler as message codes. Success
 * sends 0 with the Platform as obj, cancel sends 1, and error sends 2 with the Throwable as obj.
 * Before the success message is sent, the returned fields are imported into the platform's local
 * store through ShareManager.importUserData. On error, the platform's stored account is removed.
 */
package com.fennelin.news.support;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class AuthListener implements PlatformActionListener {

    final ShareManager shareManager;
    final Handler handler;

    AuthListener(ShareManager shareManager, Handler handler) {
        this.shareManager = shareManager;
        this.handler = handler;
    }

    @Override
    public void onCancel(cn.sharesdk.framework.Platform platform, int action) {
        // 取消
        try {
            // Any exception is printed and swallowed, so the handler then receives no cancel
            // message.
            handler.obtainMessage(1).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(cn.sharesdk.framework.Platform platform, int actionType, HashMap<String, Object> msg) {
        try {
            // Importing before sending lets the handler's receiver read the new icon and
            // description through ShareManager.getThirdUser. If the import throws, no success
            // message is sent.
            ShareManager.importUserData(platform, msg);
            Log.d("wh", "action=" + actionType);
            Message successMsg = handler.obtainMessage(0);
            successMsg.obj = platform;
            successMsg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(cn.sharesdk.framework.Platform platform, int action, Throwable t) {
        // 失败的回调
        t.printStackTrace();

        try {
            // Clears the stored authorization before reporting the failure, so the next attempt
            // starts without the failed account.
            platform.removeAccount(true);
            Message errMsg = handler.obtainMessage(2);
            errMsg.obj = t;
            errMsg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
