/*
 * Passes ShareSDK share callbacks to a Handler. Success sends 0 with the platform name, cancel
 * sends 1, and error sends 2 with the Throwable. When the handler is null, nothing is sent; errors
 * and successes are still logged.
 */
package com.fennelin.news.support;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareListener implements PlatformActionListener {

    final ShareManager shareManager;
    final Handler handler;

    ShareListener(ShareManager shareManager, Handler handler) {
        this.shareManager = shareManager;
        this.handler = handler;
    }

    @Override
    public void onCancel(cn.sharesdk.framework.Platform platform, int action) {
        // 取消
        //cancel
        if (handler == null) return;
        // Cancels with action code 1 are not reported; every other action code produces message 1.
        if (action != 1) {
            handler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void onComplete(cn.sharesdk.framework.Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
        //分享成功的回调
        //complete
        Log.e("wh", "share success");
        if (handler == null) return;
        // Only completions with action code 9 produce a success message; other completions are
        // only logged.
        if (action == 9) {
            Message successMsg = handler.obtainMessage(0);
            successMsg.obj = platform.getName();
            successMsg.sendToTarget();
        }
    }

    @Override
    public void onError(cn.sharesdk.framework.Platform platform, int action, Throwable throwable) {
        //分享错误信息的回调
        //error
        Log.e("wh", "share exception   msg : " + throwable.getMessage());
        // Errors with action code 1 are not reported, the same as cancels.
        if (handler != null && action != 1) {
            Message errMsg = handler.obtainMessage(2);
            errMsg.obj = throwable;
            errMsg.sendToTarget();
        }
    }

}
