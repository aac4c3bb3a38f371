package com.fennelin.news.content;

import android.view.ViewGroup;

class DecorViewAnimatorListener extends com.b.a.c {
	final ViewGroup decorView;
	final ViewGroup animGroup;
	final ContentExtraFragment fragment;

	/**
	 * The fragment field is never read here. decorView must be the view that animGroup was added
	 * to.
	 */
	DecorViewAnimatorListener(ContentExtraFragment fragment, ViewGroup decorView, ViewGroup animGroup) {
		this.fragment = fragment;
		this.decorView = decorView;
		this.animGroup = animGroup;
	}

	// removes the temporary overlay from the decor view
	@Override
	public void c(com.b.a.a_2 animation) {
		decorView.removeView(animGroup);
	}
}
