/*
 * Recomputes the settings screen's cache size for every message it receives, whatever its what
 * value.
 */
package com.fennelin.news.activity;

import android.os.Handler;
import android.os.Message;

class SettingRefreshHandler extends Handler {

    final SettingActivity activity;
    SettingRefreshHandler(SettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        activity.computeCacheSize();
    }
}
