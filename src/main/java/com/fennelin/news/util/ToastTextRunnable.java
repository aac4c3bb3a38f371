/*
 * Runs on the main looper and shows text through the single Toast held in ToastUtils.toast. It
 * creates that Toast the first time and reuses it afterwards, so a new message replaces the one
 * already showing.
 */
package com.fennelin.news.util;

import android.widget.Toast;

import com.fennelin.news.NewsApplication;

final class ToastTextRunnable implements Runnable {
	final String text;

	ToastTextRunnable(String text) {
		this.text = text;
	}

	@Override
	public void run() {
		if (ToastUtils.toast == null) {
			ToastUtils.toast = Toast.makeText(NewsApplication.getInstance(), text, Toast.LENGTH_SHORT);
		} else {
			ToastUtils.toast.setDuration(Toast.LENGTH_SHORT);
			ToastUtils.toast.setText(text);
		}
		ToastUtils.toast.show();
	}
}
