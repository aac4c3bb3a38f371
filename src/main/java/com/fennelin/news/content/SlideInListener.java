/*
 * Moves the fragment's hint text back after an animation. When the animation it listens to ends,
 * it waits 1000 ms and then moves owner.hintText from 22dp to 0 over 500 ms. The other callbacks
 * do nothing.
 */
package com.fennelin.news.content;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.util.DensityUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

class SlideInListener implements Animator.AnimatorListener {

		final NewsListFragment owner;

		SlideInListener(NewsListFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onAnimationStart(Animator animator) {
			// ignore
		}

		@Override
		public void onAnimationCancel(Animator animator) {
			// ignore
		}

		@Override
		public void onAnimationEnd(Animator animator) {
			AnimatorSet animatorSet = new AnimatorSet();
			// 22dp is converted to pixels with the application instance on each run.
			animatorSet.playTogether(ObjectAnimator.ofFloat(owner.hintText,
					"translationY", new float[] {
							DensityUtils.dpToPx(
									NewsApplication.getInstance(), 22),
							0 }));
			animatorSet.setStartDelay(1000);
			animatorSet.setDuration(500).start();
		}

		@Override
		public void onAnimationRepeat(Animator animator) {
			// ignore
		}
	}
