package com.fennelin.news.waterfall.lib.internal;

/**
 * Remembers the window attach count of a PLA_AbsListView so it can tell
 * whether the list view is still focused and attached to the same window.
 */
class WindowAttachTracker {
    /**
     * Records the window attach count so a later check can tell whether the view was detached and
     * reattached in between.
     */
    final PLA_AbsListView listView;
    private int windowAttachCount;

    WindowAttachTracker(PLA_AbsListView listView) {
        this.listView = listView;
    }

    public void recordAttachCount() {
        windowAttachCount = listView.getWindowAttachCount();
    }

    /**
     * True only while the list has window focus and no detach and reattach happened since
     * recordAttachCount.
     */
    public boolean isWindowStable() {
        return listView.hasWindowFocus() && listView.getWindowAttachCount() == windowAttachCount;
    }
}
