/*
 * Drives a row's height animation. On each frame it writes the animator's current value into the
 * shared layout params as the height and reapplies them, so the animator must yield Integer
 * values.
 */
package com.fennelin.news.content;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

/** @Description 取消感兴趣动画 */
class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

		final ViewGroup.LayoutParams params;
		final View view;
		final NewsListFragment owner;
		HeightUpdateListener(NewsListFragment owner,ViewGroup.LayoutParams params, View view) {
			this.owner =owner;
			this.params = params;
			this.view = view;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator valueAnimator) {
			params.height = (Integer) valueAnimator.getAnimatedValue();
			view.setLayoutParams(params);
		}

}
