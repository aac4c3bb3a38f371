/*
 * A multi-column list that can be pulled for refresh and loads more items at its bottom. It
 * registers itself as its own scroll listener. onScroll, and a touch release through
 * checkLoadMore, start a load when the last item is visible and no load is running, and show a
 * loading footer. finishLoadMore hides it again. canPullDown tells the enclosing refresh layout
 * whether a pull may begin, and pendingScroll snaps the list back to its first item.
 */
package com.fennelin.news.waterfall.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.waterfall.lib.internal.FirstVisibleFetchable;
import com.fennelin.news.waterfall.lib.internal.PLA_AbsListView;

/**
 * Pullable具体实现的ListView
 *
 */
public class PullableListView extends MultiColumnListView implements Pullable, FirstVisibleFetchable {
    /**
     * Footer state: 0 hidden, 1 loading, 2 load finished. While it is 1, no new load is requested.
     */
    private int loadState = 0;
    private int totalItemCount;
    private OnLoadListener loadListener;
    private TextView footerText;
    private ProgressBar footerProgress;
    private OnScrollTopListener firstVisibleListener;
    private boolean enableLoad = true;
    // 为true时，列表一离开顶部就跳回第0项
    boolean pendingScroll;

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View footerView = LayoutInflater.from(context).inflate(
                R.layout.pull_to_refresh_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.load_status_textview);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
        // The footer is added as not selectable, and it shows the progress and text that
        // setFooterState switches.
        addFooterView(footerView, null, false);
        // The list listens to its own scrolling, so onScroll below runs for every scroll it makes.
        setOnScrollListener(this);
    }

    /**
     * Stores the state before changing the views, so the load checks see it at once. An unknown
     * state is stored but leaves the views as they were.
     */
    private void setFooterState(int state) {
        this.loadState = state;
        switch (state) {
            case 0:
                footerText.setVisibility(View.GONE);
                footerProgress.setVisibility(View.GONE);
                break;

            case 1:
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(R.string.loading_str);
                footerProgress.setVisibility(View.VISIBLE);
                break;

            case 2:
                footerText.setVisibility(View.INVISIBLE);
                footerText.setVisibility(View.GONE);
                footerProgress.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    private void checkLoadMore(){
        // Relies on totalItemCount saved by the last onScroll. Setting state 1 right after the
        // call blocks a second request until finishLoadMore.
        if (isAtBottom() && loadListener != null && loadState != 1 && enableLoad){
            loadListener.onLoadMore(this);
            setFooterState(1);
        }
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        // Loads when the last visible position is the last item. Requiring more than three
        // children keeps a short list from loading just because it is fully visible.
        if (totalItemCount -1 == getLastVisiblePosition() && loadListener != null
                && loadState != 1 && enableLoad && getChildCount() > 3) {
            Log.i("qq", "调用接口的加载更多");
            loadListener.onLoadMore(this);
            setFooterState(1);
        }

        // Reaching the first item asks the listener to hide its back-to-top button.
        if (firstVisibleItem == 0 && firstVisibleListener != null) {
            firstVisibleListener.hideTopButton();
        }
        // While pendingScroll is set, any scroll away from the first item jumps back to position
        // 0. The flag clears once item 0 is visible.
        if (pendingScroll && firstVisibleItem != 0) {
            setSelection(0);
        } else if (firstVisibleItem == 0) {
            pendingScroll = false;
        }
    }

    /**
     * The pull may only begin when the list is empty, or when item 0 is visible with its top at or
     * below the list's top edge. The && binds before the ||.
     */
    @Override
    public boolean canPullDown() {
        // 没有item的时候也可以下拉刷新
        return getCount() == 0 || getFirstVisiblePosition() == 0
                && getChildAt(0).getTop() >= 0;
    }

    /**
     * Returns false for an empty list. Otherwise it needs the last visible position to be the last
     * item counted by onScroll, and that item's child to exist at its offset from the first
     * visible position.
     */
    public boolean isAtBottom() {
        if (getCount() == 0) {
            return false;
        }

        int lastVisiblePosition = getLastVisiblePosition();
        if (lastVisiblePosition == totalItemCount -1){
            final View bottomChildView = getChildAt(lastVisiblePosition - getFirstVisiblePosition());
            return bottomChildView != null;
        }
        return false;
    }

    @Override
    protected void onScrollChanged(int oldl, int oldt, int l, int t) {
        super.onScrollChanged(oldl, oldt, l, t);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                enableLoad = true;
                break;
            // Checking on release lets a load start at the bottom even when the finger lifts
            // without a scroll callback.
            case MotionEvent.ACTION_UP:
                enableLoad = true;
                checkLoadMore();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Ends a load: hides the footer and lets the next load start.
     */
    public void finishLoadMore() {
        // State 2 hides the footer and moves out of 1, so the next load can start.
        setFooterState(2);
    }

    public void setOnFirstVisableListener(OnScrollTopListener listener) {
        this.firstVisibleListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

}
