/*
 * Gesture listener that shows or hides the waterfall's back-to-top button depending on the
 * direction of a fling.
 */
package com.fennelin.news.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class WaterfallFlingListener extends
        GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        // A downward fling (end Y above start Y in value) shows the button only once the first
        // visible row is past index 9. Any upward fling hides it, and a flat fling changes
        // nothing. The default false from SimpleOnGestureListener is returned.
        if (e2.getY() - e1.getY() > 0
                && activity.listView.getFirstVisiblePosition() > 9) {
            activity.topButton.setVisibility(View.VISIBLE);
        }

        if (e2.getY() - e1.getY() < 0) {
            activity.topButton.setVisibility(View.INVISIBLE);
        }

        return super.onFling(e1, e2, velocityX, velocityY);
    }

    final TestPicWaterfallActivity activity;

    WaterfallFlingListener(TestPicWaterfallActivity TestPicWaterfallActivity) {
        activity = TestPicWaterfallActivity;
    }
}
