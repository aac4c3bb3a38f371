package com.fennelin.news.content;

import android.view.animation.TranslateAnimation;

/**
 * Holds the arguments for one createOrReuseRow call, so the row can be shown after a delay.
 */
class HotWordRowTask implements Runnable {
	final HotWordsFragment fragment;
	private int index;
	private String leftText;
	private String rightText;
	private TranslateAnimation animation;

	HotWordRowTask(HotWordsFragment fragment, int index, String leftText, String rightText,
			TranslateAnimation animation) {
		this.fragment = fragment;
		this.index = index;
		this.leftText = leftText;
		this.rightText = rightText;
		this.animation = animation;
	}

	@Override
	public void run() {
		fragment.createOrReuseRow(leftText, rightText, index, animation);
	}
}
