package com.fennelin.news.widget.SlidingMenuLikeQQ;

/**
 * Called with the view id of the side-menu entry that was tapped.
 */
public interface OnMenuItemClickListener {
    void onMenuItemClick(int id);
}
