/*
 * Job that saves the current GIF through PicScanActivity.saveGif and turns an IOException into a
 * stack trace and a failure toast.
 */
package com.fennelin.news.activity;

import java.io.IOException;

import com.fennelin.news.util.ToastUtils;

class SavePicFileRunnable implements Runnable {

	final PicScanActivity activity;

	SavePicFileRunnable(PicScanActivity context) {
		activity = context;
	}

	@Override
	public void run() {
		try {
			activity.saveGif();
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtils.showToast("保存失败。");
		}
	}
}
