package com.fennelin.news.waterfall.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * The scrolling part of the list: drag and fling move the children, children that leave the
 * view are recycled, gaps are filled by the subclass, and the scroll listener hears of every
 * change. A tap on a selectable item calls the item click listener.
 */
public abstract class PLA_AbsListView extends PLA_AdapterView<ListAdapter> {

    ListAdapter adapter;
    private FirstVisibleFetchable onScrollListener;
    private int scrollState = FirstVisibleFetchable.SCROLL_STATE_IDLE;

    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private float downX, downY, lastY;
    private boolean scrolling;
    private final FlingRunnable flingRunnable;

    // Views kept for reuse, by adapter view type; header and footer types are never kept.
    private final SparseArray<ArrayList<View>> scrapViews = new SparseArray<ArrayList<View>>();
    // Children of the previous layout by position, handed back unchanged while the data is the same.
    private final SparseArray<View> activeViews = new SparseArray<View>();
    private final WindowAttachTracker attachTracker = new WindowAttachTracker(this);

    public PLA_AbsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLA_AbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        flingRunnable = new FlingRunnable(context);
        setWillNotDraw(false);
        setClipToPadding(true);
    }

    public void setOnScrollListener(FirstVisibleFetchable listener) {
        onScrollListener = listener;
        invokeOnItemScrollListener();
    }

    final void invokeOnItemScrollListener() {
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, firstPosition, getChildCount(), itemCount);
        }
    }

    private void reportScrollStateChange(int newState) {
        if (newState != scrollState) {
            scrollState = newState;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, newState);
            }
        }
    }

    @Override
    protected int getWindowAttachCount() {
        return super.getWindowAttachCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * Lays the children out again from the first visible position.
     */
    protected abstract void layoutChildren();

    /**
     * Adds children at the ends after the list moved by the given amount, so no gap shows.
     */
    protected abstract void fillGap(boolean down);

    /**
     * Whether the child may be removed once it is out of view.
     */
    protected abstract boolean canRecycle(View child);

    /**
     * Whether the child is a header or footer, which keeps its own view whatever position the
     * data now gives it.
     */
    public abstract boolean isFixedView(View child);

    // ---- views ----

    // Set by obtainView: whether the view it gave was a child of this list before, so it is
    // attached again rather than added.
    boolean obtainedRecycled;

    /**
     * The view for a position: last layout's child while the data is unchanged, otherwise the
     * adapter's view, given a recycled view of the same type when there is one.
     */
    final View obtainView(int position) {
        View child = activeViews.get(position);
        if (child != null) {
            activeViews.remove(position);
            obtainedRecycled = true;
            return child;
        }
        int type = adapter.getItemViewType(position);
        View scrap = null;
        ArrayList<View> scraps = type >= 0 ? scrapViews.get(type) : null;
        if (scraps != null && !scraps.isEmpty()) {
            scrap = scraps.remove(scraps.size() - 1);
        }
        child = adapter.getView(position, scrap, this);
        obtainedRecycled = scrap != null && child == scrap;
        if (scrap != null && child != scrap) {
            scraps.add(scrap);
        }
        return child;
    }

    /**
     * Detaches every child; they are handed back by obtainView while the data is unchanged.
     */
    final void detachAllForLayout() {
        activeViews.clear();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (dataChanged) {
                addScrap(child, firstPosition + i);
            } else {
                activeViews.put(firstPosition + i, child);
            }
        }
        detachAllViewsFromParent();
    }

    /**
     * Children of the last layout that were not used again become scrap.
     */
    final void scrapActiveViews() {
        for (int i = 0; i < activeViews.size(); i++) {
            addScrap(activeViews.valueAt(i), activeViews.keyAt(i));
        }
        activeViews.clear();
    }

    final void clearScrap() {
        scrapActiveViews();
        for (int i = 0; i < scrapViews.size(); i++) {
            for (View scrap : scrapViews.valueAt(i)) {
                removeDetachedView(scrap, false);
            }
        }
        scrapViews.clear();
    }

    private void addScrap(View child, int position) {
        int type = adapter == null || position >= adapter.getCount() ? -1 : adapter.getItemViewType(position);
        if (type < 0 || isFixedView(child)) {
            // Headers, footers and views of positions gone from the data are not kept.
            removeDetachedView(child, false);
            return;
        }
        ArrayList<View> scraps = scrapViews.get(type);
        if (scraps == null) {
            scraps = new ArrayList<View>();
            scrapViews.put(type, scraps);
        }
        scraps.add(child);
    }

    // ---- scrolling ----

    public int getScrollChildTop() {
        int top = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            top = Math.min(top, getChildAt(i).getTop());
        }
        return getChildCount() == 0 ? getPaddingTop() : top;
    }

    public int getScrollChildBottom() {
        int bottom = Integer.MIN_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            bottom = Math.max(bottom, getChildAt(i).getBottom());
        }
        return getChildCount() == 0 ? getPaddingTop() : bottom;
    }

    /**
     * Moves the children by deltaY (positive moves them down), held at the first item's top and
     * the last item's bottom. Returns true when the move was cut short by an end.
     */
    final boolean trackMotionScroll(int deltaY) {
        int count = getChildCount();
        if (count == 0 || deltaY == 0) {
            return count == 0;
        }
        int start = getPaddingTop();
        int end = getHeight() - getPaddingBottom();
        int delta = deltaY;
        if (delta > 0 && firstPosition == 0) {
            delta = Math.min(delta, Math.max(0, start - getScrollChildTop()));
        }
        if (delta < 0 && firstPosition + count >= itemCount) {
            delta = Math.max(delta, Math.min(0, end - getScrollChildBottom()));
        }
        if (delta != 0) {
            for (int i = 0; i < count; i++) {
                getChildAt(i).offsetTopAndBottom(delta);
            }
            recycleOffscreen(start, end);
            fillGap(delta < 0);
            invalidate();
            invokeOnItemScrollListener();
        }
        return delta != deltaY;
    }

    private void recycleOffscreen(int start, int end) {
        // Only the ends are removed, so the children stay one run of positions.
        while (getChildCount() > 1) {
            View first = getChildAt(0);
            if (first.getBottom() >= start || !canRecycle(first)) {
                break;
            }
            addScrap(first, firstPosition);
            detachViewFromParent(first);
            firstPosition++;
        }
        while (getChildCount() > 1) {
            View last = getChildAt(getChildCount() - 1);
            if (last.getTop() <= end || !canRecycle(last)) {
                break;
            }
            addScrap(last, firstPosition + getChildCount() - 1);
            detachViewFromParent(last);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastY = downY = ev.getY();
                scrolling = flingRunnable.isRunning();
                flingRunnable.stop();
                attachTracker.recordAttachCount();
                return scrolling;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(ev.getY() - downY) > touchSlop) {
                    startScroll(ev);
                }
                return scrolling;
            default:
                return false;
        }
    }

    private void startScroll(MotionEvent ev) {
        scrolling = true;
        lastY = ev.getY();
        reportScrollStateChange(FirstVisibleFetchable.SCROLL_STATE_TOUCH_SCROLL);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return isClickable() || isLongClickable();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastY = downY = ev.getY();
                scrolling = false;
                flingRunnable.stop();
                attachTracker.recordAttachCount();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(ev.getY() - downY) > touchSlop) {
                    startScroll(ev);
                }
                if (scrolling) {
                    int delta = (int) (ev.getY() - lastY);
                    if (delta != 0) {
                        trackMotionScroll(delta);
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minimumVelocity) {
                        reportScrollStateChange(FirstVisibleFetchable.SCROLL_STATE_FLING);
                        flingRunnable.start(velocity);
                    } else {
                        reportScrollStateChange(FirstVisibleFetchable.SCROLL_STATE_IDLE);
                    }
                } else if (attachTracker.isWindowStable()) {
                    performTap(downX, downY);
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    reportScrollStateChange(FirstVisibleFetchable.SCROLL_STATE_IDLE);
                }
                endTouch();
                break;
        }
        return true;
    }

    private void endTouch() {
        scrolling = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void performTap(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                int position = firstPosition + i;
                if (adapter != null && position < adapter.getCount() && adapter.isEnabled(position)) {
                    performItemClick(child, position, adapter.getItemId(position));
                }
                return;
            }
        }
    }

    /**
     * Moves the list step by step after a fling, until it stops or meets an end.
     */
    private final class FlingRunnable implements Runnable {
        private final Scroller scroller;
        private int lastFlingY;

        FlingRunnable(Context context) {
            scroller = new Scroller(context);
        }

        void start(int velocity) {
            lastFlingY = 0;
            scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            post(this);
        }

        boolean isRunning() {
            return !scroller.isFinished();
        }

        void stop() {
            removeCallbacks(this);
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                reportScrollStateChange(FirstVisibleFetchable.SCROLL_STATE_IDLE);
                return;
            }
            int y = scroller.getCurrY();
            boolean atEnd = trackMotionScroll(y - lastFlingY);
            lastFlingY = y;
            if (atEnd || scroller.isFinished()) {
                stop();
                reportScrollStateChange(FirstVisibleFetchable.SCROLL_STATE_IDLE);
            } else {
                postDelayed(this, 16);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        flingRunnable.stop();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
