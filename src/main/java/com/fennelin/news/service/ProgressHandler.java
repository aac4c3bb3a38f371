package com.fennelin.news.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Passes the download's progress to the callback on the main thread. what 0 carries the progress
 * text; what 1 ends the run, with arg1 2 (stopped), 3 (done) or 4 (no offline channels).
 */
class ProgressHandler extends Handler {
	private final BackgroundLoadService service;

	ProgressHandler(BackgroundLoadService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		ServiceCallback callback = service.callback;
		if (msg.what == 0) {
			if (callback != null) {
				callback.showStatus((String) msg.obj);
			}
			return;
		}
		if (msg.what == 1) {
			service.running = false;
			if (service.workerLooper != null) {
				service.workerLooper.quit();
			}
			if (callback == null) {
				return;
			}
			if (msg.arg1 == 2) {
				callback.showRetry();
			} else if (msg.arg1 == 3) {
				callback.showEmptyState();
			} else if (msg.arg1 == 4) {
				callback.showLoadFailedToast();
			}
		}
	}
}
