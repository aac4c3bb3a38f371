/*
 * Shows a short toast for a string resource, reusing the one Toast kept in ToastUtils.toast. The
 * first run creates it from the application context; later runs reset its duration and text before
 * showing it.
 */
package com.fennelin.news.util;

import android.widget.Toast;

import com.fennelin.news.NewsApplication;

final class ToastRunnable implements Runnable {
	final int messageResId;

	ToastRunnable(int messageResId) {
		this.messageResId = messageResId;
	}

	@Override
	public void run() {
		if (ToastUtils.toast == null) {
			ToastUtils.toast = Toast.makeText(NewsApplication.getInstance(), messageResId,
					Toast.LENGTH_SHORT);
		} else {
			ToastUtils.toast.setDuration(Toast.LENGTH_SHORT);
			ToastUtils.toast.setText(messageResId);
		}

		ToastUtils.toast.show();
	}
}
