/*
 * Runs the second step of the channel tip animation once the first step ends. After a one-second
 * pause, the tip view slides from an offset back to translationY 0 over half a second. The start,
 * cancel and repeat events do nothing.
 */
package com.fennelin.news.content;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.util.DensityUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 提示信息的动画监听器
 */
class SlideInAnimatorListener implements Animator.AnimatorListener {

    final PicChannelFragment fragment;

    SlideInAnimatorListener(PicChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        // 第二步动画 提示后上移
        AnimatorSet tipAnimators = new AnimatorSet();
        // The starting offset is what DensityUtils.dpToPx returns for 22 with the application
        // instance. The end value 0 puts the view back at its layout position.
        Animator tipAnimator = ObjectAnimator
                .ofFloat(fragment.tipView, "translationY", DensityUtils.dpToPx(
                        NewsApplication.getInstance(), 22), 0);
        tipAnimators.playTogether(tipAnimator);
        tipAnimators.setStartDelay(1000);
        tipAnimators.setDuration(500).start();
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }

}
