/*
 * Disables the owner's arrow button while an arrow rotation runs and enables it again when the
 * rotation ends, so a tap cannot start another panel toggle mid-rotation; cancel and repeat events
 * do nothing.
 */
package com.fennelin.news.content;

class ButtonAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final HomeFragment owner;

    ButtonAnimatorListener(HomeFragment l) {
        owner = l;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        owner.arrowButton.setEnabled(false);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        owner.arrowButton.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
