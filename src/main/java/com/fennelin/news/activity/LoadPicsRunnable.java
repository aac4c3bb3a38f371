/*
 * Job that builds the picture page list and then posts the adapter setup to the UI thread through
 * UpdateAdapterRunnable.
 */
package com.fennelin.news.activity;

class LoadPicsRunnable implements Runnable {

	final PicScanActivity activity;

	LoadPicsRunnable(PicScanActivity context) {
		activity = context;
	}

	@Override
	public void run() {
		// buildPageList must finish before the UI step reads pageList.
		activity.buildPageList();
		activity.runOnUiThread(new UpdateAdapterRunnable(this));
	}
}
