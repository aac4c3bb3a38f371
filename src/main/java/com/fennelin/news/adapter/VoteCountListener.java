/*
 * Listens to a vote animation on one NewsListAdapter row and shows the vote count it was built
 * with as the animation begins. End, cancel and repeat events are ignored.
 */
package com.fennelin.news.adapter;

/**
 * In onAnimationStart, type 1 writes the good count and any other type writes the bad count. The
 * whole list is then redrawn.
 */
class VoteCountListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final NewsListAdapter owner;
    final int type;
    final NewsItemHolder holder;
    /**
     * Captured when the listener is built, so the shown value is the count at that moment, not one
     * read later from the item. Example: type 2 with count 4 writes "4" to badNumText.
     */
    final int count;
    VoteCountListener(NewsListAdapter owner, int type, NewsItemHolder holder, int count) {
        this.owner = owner;
        this.type = type;
        this.holder = holder;
        this.count = count;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        if (type == 1) {
            holder.goodNumText.setText(String.valueOf(count));
        } else {
            holder.badNumText.setText(String.valueOf(count));
        }
        owner.notifyDataSetChanged();
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
