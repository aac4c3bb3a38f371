/*
 * Clears the analytics cache on its own thread, then sends an empty message to the given handler
 * once clearing has returned.
 */
package com.fennelin.news.activity;

import android.os.Handler;

class CacheClearThread extends Thread {

    final SettingActivity activity;
    final Handler handler;
    CacheClearThread(SettingActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.analytics.clearCache();
        handler.obtainMessage().sendToTarget();
    }
}
