package com.fennelin.news.waterfall.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Adds footer views to the list and lays its children out: from the first visible position
 * downward until the view is full, then upward if room is left above. Where each child goes is
 * left to the subclass (its columns). Footers span the whole width.
 */
public abstract class PLA_ListView extends PLA_AbsListView {

    private final ArrayList<ListView.FixedViewInfo> footerViews = new ArrayList<ListView.FixedViewInfo>();
    private AdapterDataObserver dataObserver;
    // Set by setSelection: the next layout starts over with this position at the top.
    private int pendingSelection = INVALID_POSITION;

    public PLA_ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLA_ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A footer added before setAdapter shows below the items; data is what getItem gives for it.
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        ListView.FixedViewInfo info = new ListView(getContext()).new FixedViewInfo();
        info.view = v;
        info.data = data;
        info.isSelectable = isSelectable;
        footerViews.add(info);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null && dataObserver != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        removeAllViewsInLayout();
        clearScrap();
        onColumnsReset();
        firstPosition = 0;
        needSync = false;
        if (newAdapter != null && !footerViews.isEmpty()) {
            adapter = new HeaderViewListAdapter(new ArrayList<ListView.FixedViewInfo>(), footerViews, newAdapter);
        } else {
            adapter = newAdapter;
        }
        oldItemCount = itemCount;
        itemCount = adapter == null ? 0 : adapter.getCount();
        if (adapter != null) {
            dataObserver = new AdapterDataObserver(this);
            adapter.registerDataSetObserver(dataObserver);
        }
        dataChanged = true;
        checkFocus();
        requestLayout();
    }

    /**
     * Shows the given position at the top at the next layout.
     */
    public void setSelection(int position) {
        pendingSelection = position;
        requestLayout();
    }

    /**
     * Footers span every column.
     */
    protected boolean isFixedPosition(int position) {
        return adapter.getItemViewType(position) == ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
    }

    public boolean isFixedView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).fixed;
    }

    // ---- placement, by the subclass ----

    /** Forgets every column's place; the next layout starts at the top. */
    protected abstract void onColumnsReset();

    /** Keeps each column's top, so a layout with no children starts where it was. */
    protected abstract void onColumnsSave();

    /** Left edge, top edge (going down) or bottom edge (going up), and width for a position. */
    protected abstract int getItemLeft(int position);

    protected abstract int getItemTop(int position);

    protected abstract int getItemBottom(int position);

    protected abstract int getItemWidth(int position);

    /** The lowest column bottom (fill down until it reaches the end) and highest column top. */
    protected abstract int getFillChildBottom();

    protected abstract int getFillChildTop();

    /** Told where a position has been placed. */
    protected abstract void onItemAddedToList(int position, View child);

    // ---- layout ----

    @Override
    protected void layoutChildren() {
        if (adapter == null || itemCount == 0) {
            removeAllViewsInLayout();
            clearScrap();
            onColumnsReset();
            firstPosition = 0;
            dataChanged = false;
            invokeOnItemScrollListener();
            return;
        }
        if (pendingSelection != INVALID_POSITION) {
            firstPosition = Math.max(0, Math.min(pendingSelection, itemCount - 1));
            pendingSelection = INVALID_POSITION;
            detachAllForLayout();
            onColumnsReset();
        } else {
            onColumnsSave();
            detachAllForLayout();
        }
        needSync = false;
        if (firstPosition >= itemCount) {
            firstPosition = itemCount - 1;
        }

        fillDown(firstPosition);
        fillUp();
        correctGaps();
        scrapActiveViews();
        dataChanged = false;
        invokeOnItemScrollListener();
    }

    @Override
    protected void fillGap(boolean down) {
        if (down) {
            fillDown(firstPosition + getChildCount());
        } else {
            fillUp();
        }
    }

    private void fillDown(int position) {
        int end = getHeight() - getPaddingBottom();
        while (position < itemCount && (getChildCount() == 0 || getFillChildBottom() < end)) {
            makeAndAddView(position, true);
            position++;
        }
    }

    private void fillUp() {
        int start = getPaddingTop();
        while (firstPosition > 0 && getFillChildTop() > start) {
            makeAndAddView(firstPosition - 1, false);
            firstPosition--;
        }
    }

    /**
     * Pulls the content back when its top has come below the top edge at the first position, or
     * when the last position ends above the bottom edge while the top is cut off.
     */
    private void correctGaps() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int start = getPaddingTop();
        int end = getHeight() - getPaddingBottom();
        int top = getScrollChildTop();
        int offset = 0;
        if (firstPosition + count >= itemCount && getScrollChildBottom() < end && top < start) {
            offset = Math.min(end - getScrollChildBottom(), start - top);
        } else if (firstPosition == 0 && top > start) {
            offset = start - top;
        }
        if (offset != 0) {
            for (int i = 0; i < count; i++) {
                getChildAt(i).offsetTopAndBottom(offset);
            }
            fillUp();
            fillDown(firstPosition + getChildCount());
        }
    }

    private View makeAndAddView(int position, boolean flowDown) {
        View child = obtainView(position);
        boolean recycled = obtainedRecycled;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                : new LayoutParams(params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.fixed = isFixedPosition(position);
        int width = getItemWidth(position);
        int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = child.getMeasuredHeight();
        // The place is worked out before the child joins, so it counts in no column yet.
        int left = getItemLeft(position);
        int top = flowDown ? getItemTop(position) : getItemBottom(position) - height;

        int index = flowDown ? getChildCount() : 0;
        if (recycled) {
            attachViewToParent(child, index, lp);
        } else {
            addViewInLayout(child, index, lp, true);
        }
        child.layout(left, top, left + width, top + height);
        onItemAddedToList(position, child);
        return child;
    }

    private static final int ITEM_VIEW_TYPE_HEADER_OR_FOOTER = android.widget.AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;

    /**
     * Layout params of a child: its height as the adapter gave it, and whether it spans every
     * column.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        boolean fixed;

        public LayoutParams(int height) {
            super(MATCH_PARENT, height);
        }
    }
}
