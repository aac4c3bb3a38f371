/*
 * Places a subclass-made view under a header in a vertical layout and turns a downward drag from
 * the view's top into a scroll of the whole layout. Touches go through onInterceptTouchEvent,
 * which claims a drag once it passes the touch slop, then onTouchEvent, where pullEvent maps the
 * finger's distance to a scroll and moves the state between PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH. On release, setState either enters REFRESHING, scrolling the header fully in
 * and then calling the refresh listener, or resets and scrolls back to 0. State, drag flags and
 * touch points are shared between both touch paths, and each setState notifies the pull event
 * listener.
 */
package com.fennelin.pulltorefresh.library;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

/**
 * Holds a refreshable view with a pull header above it. Pulling down from the top shows the
 * header; releasing once the header is fully out refreshes, which keeps the header shown until
 * onRefreshComplete. The whole layout is scrolled, so a negative scroll Y shows the header.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * DISABLED makes both touch handlers return false at once, so the refreshable view gets every
     * touch; setRefreshing still works.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    /**
     * During a pull, RESET becomes PULL_TO_REFRESH, which becomes RELEASE_TO_REFRESH once the
     * header is fully out; it can return to PULL_TO_REFRESH if the finger moves back.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /**
     * Called when the header finishes scrolling into view after entering REFRESHING, or at once
     * with setRefreshing(false).
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Called from every setState, after the header has been updated for the new state.
     */
    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    // The header moves half as far as the finger.
    private static final float FRICTION = 2.0f;
    /**
     * Milliseconds for each smooth scroll, whatever its distance.
     */
    private static final int SCROLL_DURATION = 250;
    // How long "done" stays in the header before it scrolls away.
    private static final int COMPLETE_DELAY = 400;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    /**
     * Pixels, scaled to the screen density, that a finger must move down before a pull is claimed.
     */
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    /**
     * initialY is where the gesture went down and is the zero of the pull; lastX stays at the down
     * point, while lastY moves once a drag is claimed.
     */
    private float initialY, lastY, lastX;
    /**
     * Set once a move claims the gesture; read by both touch paths and cleared on up or cancel.
     */
    private boolean beingDragged;
    private OnRefreshListener<T> onRefreshListener;
    private OnPullEventListener<T> onPullEventListener;
    /**
     * The scroll in progress, if any, kept so that the next scroll can stop it first.
     */
    private SmoothScrollRunnable scrollRunnable;
    /**
     * A single instance so that removeCallbacks can cancel the reset posted by onRefreshComplete.
     */
    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            setState(State.RESET);
        }
    };

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context);
        // The header is added first, so it is child 0 and sits above the refreshable view.
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs inside this constructor, before the subclass's own field initialisers, so an
        // override must not rely on those fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its very top, so a pull down belongs to the header.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final LoadingLayout getLoadingLayoutProxy() {
        return headerLayout;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    /**
     * Shows the header as refreshing and calls the refresh listener, as a pull would.
     */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * With doScroll the header scrolls into view first and the listener is called at the end of
     * the scroll; without it the listener is called at once.
     */
    public final void setRefreshing(boolean doScroll) {
        // A call while already refreshing does nothing, so one refresh does not call the listener
        // twice.
        if (!isRefreshing()) {
            setState(State.REFRESHING, doScroll);
        }
    }

    /**
     * Shows "done" in the header for a moment, then hides it.
     */
    public final void onRefreshComplete() {
        // Only acts while refreshing; removing the pending reset first means repeated calls leave
        // one reset, delayed from the latest call.
        if (isRefreshing()) {
            headerLayout.complete();
            removeCallbacks(resetRunnable);
            postDelayed(resetRunnable, COMPLETE_DELAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used as exact whatever their mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The header gets an unbounded height, so it takes its natural height; the refreshable
        // view fills the whole layout, so the header takes no room of its own.
        headerLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        refreshableView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // The header sits just above the top edge and comes into view as the layout scrolls.
        headerLayout.layout(0, -headerLayout.getMeasuredHeight(), width, 0);
        // The refreshable view covers the whole layout from its top edge.
        refreshableView.layout(0, 0, width, b - t);
        // A refresh started before the first layout shows its header once the header has a size.
        if (isRefreshing() && getScrollY() == 0) {
            // Jumps without animation, since there is nothing to animate from.
            scrollTo(0, -getHeaderSize());
        }
    }

    /**
     * This is 0 before the first measure, so setRefreshing(true) then finds the scroll already at
     * its target, runs the listener at once and leaves onLayout to show the header.
     */
    private int getHeaderSize() {
        return headerLayout.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        int action = event.getActionMasked();
        // Up or cancel ends any drag and lets the child keep the event.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        // Once dragging, each later event is taken without checking again.
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded only when a pull could begin here.
                if (isReadyForPull()) {
                    lastY = initialY = event.getY();
                    lastX = event.getX();
                    beingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                checkForDrag(event);
                break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent, and the framework sends
        // the child ACTION_CANCEL.
        return beingDragged;
    }

    /**
     * Claims only a move that goes down more than the slop and further down than sideways, while
     * not refreshing and while the view shows its top; both distances are taken from the down
     * point.
     */
    private void checkForDrag(MotionEvent event) {
        if (!isRefreshing() && isReadyForPull()) {
            float dy = event.getY() - lastY;
            float dx = event.getX() - lastX;
            // With a slop of 8, dy 10 and dx 4 claims the drag, dy 10 and dx 12 does not, and any
            // upward dy does not.
            if (dy > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                // The pull is still measured from initialY, so the slop counts in the first
                // scroll: down at 100 and claimed at 112 scrolls to -6.
                lastY = event.getY();
                beingDragged = true;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down; returning true keeps the rest of the
                // gesture coming here.
                if (isReadyForPull()) {
                    lastY = initialY = event.getY();
                    lastX = event.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // A gesture sent straight here, with no interception, is claimed on a move
                // instead.
                if (!beingDragged) {
                    checkForDrag(event);
                }
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Only a release past the header's height refreshes; a shorter pull scrolls
                    // back to 0.
                    if (state == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING, true);
                    } else if (!isRefreshing()) {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void pullEvent() {
        // Half the distance the finger has moved down since the down point, never positive: moving
        // above the start gives 0.
        int scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        setHeaderScroll(scroll);
        if (scroll != 0 && !isRefreshing()) {
            // With a 120px header, 200px down gives -100 and PULL_TO_REFRESH; 260px down gives
            // -130 and RELEASE_TO_REFRESH; back at 220px, -110 gives PULL_TO_REFRESH again.
            if (state != State.PULL_TO_REFRESH && getHeaderSize() >= Math.abs(scroll)) {
                setState(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && getHeaderSize() < Math.abs(scroll)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void setHeaderScroll(int value) {
        // Never further than the layout's own height.
        scrollTo(0, Math.max(value, -getHeight()));
    }

    final void setState(State newState) {
        setState(newState, true);
    }

    private void setState(State newState, boolean doScroll) {
        // The state is stored first, so isRefreshing and getState already give the new state
        // inside the header calls and listeners.
        state = newState;
        switch (newState) {
            case RESET:
                // A reset made directly also cancels a reset still pending from onRefreshComplete.
                removeCallbacks(resetRunnable);
                headerLayout.reset();
                smoothScrollTo(0, null);
                break;
            case PULL_TO_REFRESH:
                headerLayout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                headerLayout.releaseToRefresh();
                break;
            case REFRESHING:
                headerLayout.refreshing();
                Runnable callListener = new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when this runs, so one set during the scroll is the
                        // one called.
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(PullToRefreshBase.this);
                        }
                    }
                };
                if (doScroll) {
                    smoothScrollTo(-getHeaderSize(), callListener);
                } else {
                    callListener.run();
                }
                break;
        }
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, state, mode);
        }
    }

    /**
     * Any scroll in progress is stopped first, so a reset during the refreshing scroll also drops
     * that refresh's listener call.
     */
    private void smoothScrollTo(int target, Runnable onEnd) {
        if (scrollRunnable != null) {
            scrollRunnable.stop();
        }
        if (getScrollY() != target) {
            scrollRunnable = new SmoothScrollRunnable(getScrollY(), target, onEnd);
            post(scrollRunnable);
        } else if (onEnd != null) {
            onEnd.run();
        }
    }

    /**
     * Scrolls from one Y to another over SCROLL_DURATION, one step per frame, then runs onEnd.
     */
    final class SmoothScrollRunnable implements Runnable {
        /**
         * Starts fast and slows toward the target.
         */
        private final Interpolator interpolator = new DecelerateInterpolator();
        private final int from, to;
        private final Runnable onEnd;
        /**
         * -1 means not yet run; timing starts at the first run rather than when the runnable is
         * posted.
         */
        private long startTime = -1;
        /**
         * Cleared by stop or at the end, so a run that is already queued after stop does nothing.
         */
        private boolean running = true;

        SmoothScrollRunnable(int from, int to, Runnable onEnd) {
            this.from = from;
            this.to = to;
            this.onEnd = onEnd;
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            if (startTime == -1) {
                startTime = now;
            }
            // For example, 125ms into a 0 to -120 scroll, fraction 0.5 is eased to 0.75, giving y
            // = -90.
            float fraction = Math.min(1f, (now - startTime) / (float) SCROLL_DURATION);
            int y = from + Math.round((to - from) * interpolator.getInterpolation(fraction));
            scrollTo(0, y);
            if (fraction < 1f) {
                // Runs again about one frame later at 60 frames a second.
                postDelayed(this, 16);
            } else {
                // At fraction 1 the eased value is exactly 1, so the scroll ends at the target
                // before onEnd runs.
                running = false;
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        }

        /**
         * Removes any pending run, so onEnd is not called.
         */
        void stop() {
            running = false;
            removeCallbacks(this);
        }
    }
}
