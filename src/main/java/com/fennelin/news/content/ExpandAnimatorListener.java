package com.fennelin.news.content;

import android.view.View;

import com.anim.core.Anim;
import com.anim.core.AnimListener;

/**
* Collapses the item view once the animation has ended.
*/
class ExpandAnimatorListener extends AnimListener {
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
    public void onAnimationEnd(Anim animation) {
        owner.collapseView(view, offset + owner.headerCount);
    }

}
