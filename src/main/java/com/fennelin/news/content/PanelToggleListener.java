/*
 * Click handler whose only effect comes when panel.owner.loadState is 2: it shows the progress
 * bar, hides the error view and calls owner.loadImage. In any other state the click is ignored.
 */
package com.fennelin.news.content;

import android.view.View;
import android.view.View.OnClickListener;

class PanelToggleListener implements OnClickListener {
	final ImageLoadListener2 panel;
	/**
	 * 面板切换监听
	 * @param imgLoadListener 图片加载监听
	 */
	PanelToggleListener(ImageLoadListener2 imgLoadListener) {
		this.panel = imgLoadListener;
	}
	/**
	 * 状态为2时显示面板、隐藏切换按钮并刷新
	 */
	@Override
	public void onClick(View v) {
		if (panel.owner.loadState == 2) {
			if (panel.owner.progressBar.getVisibility() == View.GONE) {
				panel.owner.progressBar.setVisibility(View.VISIBLE);
			}
			if (panel.owner.errorView.getVisibility() == View.VISIBLE) {
				panel.owner.errorView.setVisibility(View.GONE);
			}
			panel.owner.loadImage();
		}

	}
}
