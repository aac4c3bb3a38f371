/*
 * A Runnable that asks the activity to save the image at path and reports the outcome in a toast.
 * It tries the save only when external storage reports the mounted state.
 */
package com.fennelin.news.activity;

import android.os.Environment;

import com.fennelin.news.util.ToastUtils;

class SaveImageTask implements Runnable {
    final AtlasActivity activity;
    final String path;

    SaveImageTask(AtlasActivity atlasActivity, String str) {
        activity = atlasActivity;
        path = str;
    }

    @Override
    public void run() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state skips the save and
        // shows the missing-storage toast.
        if (Environment.getExternalStorageState().equals("mounted")) {
            if (activity.saveImageToSd(path)) {
                ToastUtils.showToast("成功保存到相册");
            } else {
                ToastUtils.showToast("图片保存失败");
            }
        } else {
            ToastUtils.showToast("图片保存失败，SD卡不存在");
        }
    }
}
