package com.fennelin.news.widget;

import android.view.View;

/**
 * Tapping the hidden-floors placeholder marks the comment expanded and rebuilds every floor, so
 * later binds of the same comment show them all too.
 */
class ExpandFloorClickListener implements View.OnClickListener {
    final FloorsView floorsView;

    ExpandFloorClickListener(FloorsView floorsView) {
        this.floorsView = floorsView;
    }

    @Override
    public void onClick(View v) {
        floorsView.commentBean.isExpand = true;
        floorsView.rebuildChildren(v);
    }
}
