package com.fennelin.news.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling of an IndexableListView brings its index bar back into view.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final IndexableListView listView;

    GestureListener(IndexableListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (listView.fastScroller != null) {
            listView.fastScroller.show();
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
