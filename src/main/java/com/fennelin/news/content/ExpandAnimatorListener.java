package com.fennelin.news.content;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
* Collapses the item view once the animation has ended.
*/
class ExpandAnimatorListener extends AnimatorListenerAdapter {
    final NewsListFragment owner;
    final View view;
    final int offset;

    ExpandAnimatorListener(NewsListFragment owner, View view, int offset) {
        this.owner = owner;
        this.view = view;
        this.offset = offset;
    }

    /**
     * Shifts the offset by the list's header count: offset 2 with one header collapses list
     * position 3.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        owner.collapseView(view, offset + owner.headerCount);
    }

}
