/*
 * Turns message codes posted to it into UI actions for the update download. 1 refreshes the
 * progress notification. 2 marks the download finished, removes the notification and launches the
 * installer. 0 shows a toast that the file cannot be downloaded. 3 shows a toast that the download
 * has started. Other codes are ignored.
 */
package com.fennelin.news.support;

import android.os.Handler;
import android.os.Message;

import com.fennelin.news.util.ToastUtils;

class UpdateHandler extends Handler {
    final UpdateManager updateManager;

    UpdateHandler(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 更新进度
            case 1:
                updateManager.updateDownloadProgress();
                break;
            // 下载完成
            case 2:
                // The flag is cleared and the ongoing notification cancelled before installApk
                // runs, so both happen even when the APK file is missing and install returns
                // early.
                updateManager.downloading = false;
                // 取消通知
                updateManager.notificationManager.cancel(updateManager.notificationId);
                updateManager.installApk();
                break;
            case 0:
                ToastUtils.showToast("无法下载安装文件，请检查SD卡是否挂载");
                break;
            case 3:
                ToastUtils.showToast("新版本开始下载..");
                break;
            default:
                break;
        }
    }
}
