/*
 * Runs on the UI thread and opens OriginalWebActivity, passing the fragment's source URL under the
 * url key.
 */
package com.fennelin.news.content;

import android.os.Bundle;

import com.fennelin.news.activity.OriginalWebActivity;

// 处理调转到原文界面
class OpenOriginalRunnable implements Runnable {
    final JsBridge bridge;

    OpenOriginalRunnable(JsBridge rl) {
        bridge = rl;
    }

    @Override
    public void run() {
        final Bundle arguments = new Bundle();
        arguments.putString("url", bridge.fragment.sourceUrl);    //原文链接网址
        bridge.fragment.startActivity2(OriginalWebActivity.class, arguments);
    }
}
