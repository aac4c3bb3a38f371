/*
 * Lays out two children, a menu under a content view, and slides the content between 0 and range
 * pixels from the left. moveMainTo alone changes the content's position and the status, and it
 * calls applyEffects for the scaling and fading. onInterceptTouchEvent and onTouchEvent decide
 * when a horizontal drag belongs to this layout, and canScrollRight leaves drags to views inside
 * that can scroll. Letting go, open, close and toggle all end in settleTo, which animates through
 * a Scroller and a self-posting Runnable. The listener hears every slide fraction, plus one call
 * on each change to open or to closed.
 */
package com.fennelin.news.widget.SlidingMenuLikeQQ;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * The main screen: child 0 is the side menu, child 1 the content. Dragging the content to the
 * right opens the menu, which grows into view while the content shrinks; dragging it back or
 * tapping it (see MyRelativeLayout) shuts the menu. A drag that a view under the finger could
 * scroll (a pager past its first page, a scrolled tab row) stays with that view.
 */
public class DragLayout extends FrameLayout {

    // How far the content slides, as a fraction of the width.
    private static final float RANGE = 0.6f;
    /**
     * Length of the settle animation in milliseconds.
     */
    private static final int SETTLE_DURATION = 250;

    private View menuView;
    private View mainView;
    /**
     * range is the pixel distance the content moves when fully open and is recomputed on every
     * layout. mainLeft is the content's current left edge, 0 when closed.
     */
    private int range;
    private int mainLeft;
    /**
     * Close at 0, Open at range and Drag in between. Only moveMainTo sets it.
     */
    private DragStatus status = DragStatus.Close;
    private SlideListener dragListener;

    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX, downY, lastX;
    private boolean dragging;
    private boolean tapOnContent;
    private VelocityTracker velocityTracker;
    private final Scroller scroller;
    /**
     * Advances the Scroller about once a frame (every 16 ms) and stops posting itself when the
     * scroll is finished.
     */
    private final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                moveMainTo(scroller.getCurrX());
                postDelayed(this, 16);
            }
        }
    };

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Four times the system minimum, so only a clear swipe counts as a fling.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        scroller = new Scroller(context);
    }

    public void setDragListener(SlideListener listener) {
        dragListener = listener;
    }

    public DragStatus getStatus() {
        return status;
    }

    public void toggle() {
        // A layout caught part-way (status Drag) closes.
        if (status == DragStatus.Close) {
            open();
        } else {
            close();
        }
    }

    public void open() {
        // Before the first layout range is 0, so settleTo jumps to 0 and the menu stays shut.
        settleTo(range);
    }

    public void close() {
        settleTo(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order matters: the first child is taken as the menu and the second as the content.
        menuView = getChildAt(0);
        mainView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Example: a width of 1080 gives a range of 648.
        range = (int) (width * RANGE);
        // Keeps an open menu open, at the new edge, after a resize.
        if (status == DragStatus.Open) {
            mainLeft = range;
        }
        menuView.layout(0, 0, width, height);
        mainView.layout(mainLeft, 0, mainLeft + width, height);
        applyEffects();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A press during a settle stops the animation and treats the touch as a drag, so
                // the finger catches the content where it is.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    removeCallbacks(settleRunnable);
                    dragging = true;
                }
                // With the menu out, the content takes no touches: a tap on it shuts the menu.
                tapOnContent = status != DragStatus.Close && ev.getX() >= mainLeft;
                if (tapOnContent) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                checkForDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true passes the rest of the gesture to onTouchEvent and cancels it for the
        // children.
        return dragging;
    }

    private void checkForDrag(MotionEvent ev) {
        if (dragging) {
            return;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // A drag needs more horizontal travel than the touch slop and more horizontal than
        // vertical movement.
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return;
        }
        if (status == DragStatus.Close) {
            // Only a drag to the right opens, and only if nothing under the finger scrolls that way.
            if (dx < 0 || canScrollRight(mainView, (int) downX, (int) downY)) {
                return;
            }
        }
        dragging = true;
        // Restarting from here keeps the content from jumping by the slop distance that has
        // already been travelled.
        lastX = ev.getX();
        if (getParent() != null) {
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Whether a view under the point could scroll back to show what is left of it.
     */
    private boolean canScrollRight(View view, int x, int y) {
        if (view instanceof ViewPager && ((ViewPager) view).getCurrentItem() > 0) {
            return true;
        }
        if (view.canScrollHorizontally(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Rect hit = new Rect();
            // Children are tested from the last to the first, so the one drawn on top is asked
            // first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                child.getHitRect(hit);
                // Example: x 200 in a group scrolled by 50 is 250 in its content; a child whose
                // left is 100 gets 150 in the recursive call.
                int localX = x + view.getScrollX();
                int localY = y + view.getScrollY();
                if (hit.contains(localX, localY)
                        && canScrollRight(child, localX - child.getLeft(), localY - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                checkForDrag(ev);
                if (dragging) {
                    moveMainTo(mainLeft + (int) (ev.getX() - lastX));
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    if (velocity > minFlingVelocity) {
                        open();
                    } else if (velocity < -minFlingVelocity) {
                        close();
                    } else if (mainLeft > range / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (tapOnContent && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    close();
                }
                dragging = false;
                tapOnContent = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void settleTo(int target) {
        removeCallbacks(settleRunnable);
        scroller.forceFinished(true);
        // Jumps straight to the target when the views are missing, the content is already there,
        // or no layout has set a range yet.
        if (mainView == null || mainLeft == target || range == 0) {
            moveMainTo(target);
            return;
        }
        scroller.startScroll(mainLeft, 0, target - mainLeft, 0, SETTLE_DURATION);
        post(settleRunnable);
    }

    /**
     * Puts the content's left edge at left (held between 0 and the range) and tells the listener.
     */
    private void moveMainTo(int left) {
        // Example: with a range of 648, asking for 700 gives 648 and the status Open; a negative
        // value gives 0 and the status Close.
        int newLeft = Math.max(0, Math.min(left, range));
        if (mainView != null) {
            // Shifts the content by the difference from its current left, without a new layout
            // pass.
            mainView.offsetLeftAndRight(newLeft - mainView.getLeft());
        }
        mainLeft = newLeft;
        applyEffects();
        DragStatus old = status;
        status = mainLeft == 0 ? DragStatus.Close : mainLeft == range ? DragStatus.Open : DragStatus.Drag;
        if (dragListener != null) {
            dragListener.onSlide(range == 0 ? 0f : mainLeft / (float) range);
            // onSlideOpened and onSlideClosed fire only when the status changes into that state,
            // not on every move at the end.
            if (status != old && status == DragStatus.Open) {
                dragListener.onSlideOpened();
            } else if (status != old && status == DragStatus.Close) {
                dragListener.onSlideClosed();
            }
        }
    }

    /**
     * The content shrinks to 80% and the menu grows from half size and slides in as it opens.
     */
    private void applyEffects() {
        if (mainView == null || menuView == null) {
            return;
        }
        float percent = range == 0 ? 0f : mainLeft / (float) range;
        // Example: halfway open (0.5) scales the content to 0.9 and the menu to 0.75. The menu is
        // then shifted left by width / 2.3 × 0.5 and drawn at alpha 0.5.
        float mainScale = 1 - percent * 0.2f;
        mainView.setScaleX(mainScale);
        mainView.setScaleY(mainScale);
        float menuScale = 0.5f + 0.5f * percent;
        menuView.setScaleX(menuScale);
        menuView.setScaleY(menuScale);
        menuView.setTranslationX(-menuView.getWidth() / 2.3f * (1 - percent));
        menuView.setAlpha(percent);
        invalidate();
    }
}
