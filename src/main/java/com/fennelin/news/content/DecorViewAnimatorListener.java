/*
 * Listens for the end of the "+1" badge animation and then detaches the full-size overlay that
 * showPlusOneAnimation added to the window's decor view, one per click.
 */
package com.fennelin.news.content;

import android.view.ViewGroup;

class DecorViewAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final ViewGroup decorView;
	final ViewGroup animGroup;
	final ContentExtraFragment fragment;

	DecorViewAnimatorListener(ContentExtraFragment fragment, ViewGroup decorView, ViewGroup animGroup) {
		this.fragment = fragment;
		this.decorView = decorView;
		this.animGroup = animGroup;
	}

	// removes the temporary overlay from the decor view
	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		decorView.removeView(animGroup);
	}
}
