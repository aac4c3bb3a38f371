package com.fennelin.news.widget.SlidingMenuLikeQQ;

/**
 * Hears a DragLayout's menu move: the open fraction (0 shut, 1 open) as it moves, and its
 * arrival open or shut.
 */
public interface SlideListener {
    void onSlideOpened();

    void onSlide(float percent);

    void onSlideClosed();
}
