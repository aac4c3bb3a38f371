/*
 * Job that downloads and saves the picture at path through PicScanActivity and shows a toast with
 * the outcome.
 */
package com.fennelin.news.activity;

import android.os.Environment;
import android.util.Log;

import com.fennelin.news.util.ToastUtils;

class SavePicRunnable implements Runnable {

	final PicScanActivity activity;
	final String path;

	SavePicRunnable(PicScanActivity context, String inPath) {
		activity = context;
		path = inPath;
	}

	@Override
	public void run() {
		// Without mounted external storage no download is tried, and the missing-SD-card toast is
		// shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			boolean success = false;
			try {
				success = activity.downloadAndSavePic(path);
			} catch (Exception e) {
				Log.e("Exception when save pic", String.valueOf(e.getLocalizedMessage()));
				success = false;
			}
			if (success)
				ToastUtils.showToast("成功保存到相册");
			else {
				ToastUtils.showToast("图片保存失败");
			}
		} else {
			ToastUtils.showToast("图片保存失败，SD卡不存在");
		}
	}
}
