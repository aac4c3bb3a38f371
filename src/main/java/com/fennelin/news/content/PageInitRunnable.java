/*
 * Starts loading all article images on the UI thread once the page reports it is initialized.
 */
package com.fennelin.news.content;

//加载所有图片
class PageInitRunnable implements Runnable {
	final JsBridge bridge;

	PageInitRunnable(JsBridge rl) {
		bridge = rl;
	}

	@Override
	public void run() {
		bridge.fragment.loadAllImages();
	}
}
