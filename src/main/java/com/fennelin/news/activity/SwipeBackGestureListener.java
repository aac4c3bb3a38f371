/*
 * Gesture listener that closes the subject news screen on a fast rightward fling and ignores every
 * other gesture.
 */
package com.fennelin.news.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fennelin.news.NewsApplication;

class SwipeBackGestureListener implements
        GestureDetector.OnGestureListener {

    final SpecialSubjectNewsActivity activity;
    SwipeBackGestureListener(SpecialSubjectNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean result = false;

        // disX is negative when the finger moved right.
        float disX = e1.getX() - e2.getX();
        // Thresholds scale with screen width; on a 1080 px screen the finger must move over 432 px
        // right, with velocityX above 2160 and velocityY below 2700. velocityY is compared signed,
        // so negative values always pass.
        if (disX < -(NewsApplication.screenWidth * 0.4)
                && velocityX > NewsApplication.screenWidth * 2 && velocityY < NewsApplication.screenWidth * 2.5) {
            // 向右快速滑动时关闭页面
            activity.finish();
            // Returning true reports the fling as consumed.
            result = true;
        }
        return result;
    }
}
