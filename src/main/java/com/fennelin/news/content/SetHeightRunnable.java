/*
 * Resizes the content web view to the height measured by the page's script, converting dp to
 * pixels on the UI thread.
 */
package com.fennelin.news.content;

import android.widget.RelativeLayout;

import com.fennelin.news.util.DensityUtils;
import com.fennelin.news.util.LogUtils2;

//处理webview的高度
class SetHeightRunnable implements Runnable {
	final JsBridge bridge;
	final int height;

	SetHeightRunnable(JsBridge rl, int height1) {
		bridge = rl;
		height = height1;
	}

	@Override
	public void run() {
		// The cast requires the web view's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bridge.fragment.webView.getLayoutParams();
		lp.height = DensityUtils.dpToPx(height);
		LogUtils2.debug("js height = " + height);
		bridge.fragment.webView.setLayoutParams(lp);
	}
}
