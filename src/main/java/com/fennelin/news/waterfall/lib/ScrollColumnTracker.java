/*
 * Column tracker whose extent is Integer.MAX_VALUE and whose top and bottom come from the list's
 * scroll-child bounds rather than from scanning the child views.
 */
package com.fennelin.news.waterfall.lib;

class ScrollColumnTracker extends ColumnTracker {
    final MultiColumnListView scrollView;

    public ScrollColumnTracker(MultiColumnListView view) {
        super(view, Integer.MAX_VALUE);
        this.scrollView = view;

    }

    @Override
    public int getColumnBottom() {
        return scrollView.getScrollChildBottom();
    }


    @Override
    public int getColumnTop() {
        return scrollView.getScrollChildTop();
    }
}
