package com.fennelin.news.widget.SlidingMenuLikeQQ;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The content of a DragLayout. While the menu is not shut it keeps every touch from its
 * children, and a tap on it shuts the menu.
 */
public class MyRelativeLayout extends RelativeLayout {

    private DragLayout dragLayout;

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragLayout(DragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (dragLayout != null && dragLayout.getStatus() != DragStatus.Close) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragLayout != null && dragLayout.getStatus() != DragStatus.Close) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dragLayout.close();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
