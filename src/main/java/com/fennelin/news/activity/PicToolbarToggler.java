/*
 * Shows or hides the picture viewer's top bar, bottom layout and bottom bar together. The
 * direction depends on whether the top bar is currently visible.
 */
package com.fennelin.news.activity;

import android.view.View;

import java.io.Serializable;

public class PicToolbarToggler implements Serializable {

	final PicScanActivity activity;

	public PicToolbarToggler(PicScanActivity context) {
		activity = context;
	}

	public void toggleViews() {
		// initAnimations runs only when slideInAnimation is null, so the other three animations
		// are expected to be set in that same call.
		if (activity.slideInAnimation == null)
			activity.initAnimations();
		if (activity.topBar.getVisibility() == View.VISIBLE) {
			activity.topBar.startAnimation(activity.slideInAnimation);
			activity.topBar.setVisibility(View.GONE);
			activity.bottomLayout.startAnimation(activity.fadeInAnimation);
			activity.bottomLayout.setVisibility(View.GONE);
			// When hiding, bottomBar gets no animation; when showing, it uses fadeOutAnimation
			// like the bottom layout.
			activity.bottomBar.setVisibility(View.GONE);
		} else {
			activity.topBar.startAnimation(activity.slideOutAnimation);
			activity.topBar.setVisibility(View.VISIBLE);
			activity.bottomLayout.startAnimation(activity.fadeOutAnimation);
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.bottomBar.startAnimation(activity.fadeOutAnimation);
			activity.bottomBar.setVisibility(View.VISIBLE);
		}
	}
}
