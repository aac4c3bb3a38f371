/*
 * Places the items of a PLA_ListView in side-by-side columns. The base class's fill loops ask the
 * hooks here for each position's left edge, top or bottom, and width, and they report where each
 * child went through onItemAddedToList. Each column's tracker gives that column's current top and
 * bottom. itemColumns maps positions to column indexes, so a position scrolled away comes back to
 * its column. onLayout has to set up the trackers before the base layout runs, because every
 * placement hook reads them.
 */
package com.fennelin.news.waterfall.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import com.fennelin.news.waterfall.lib.internal.PLA_ListView;

/**
 * A list in two columns of equal width. Each item goes under the column that ends highest and
 * keeps that column while it is scrolled away and back. Footers span both columns, below the
 * lowest one.
 */
public class MultiColumnListView extends PLA_ListView {

    private static final int COLUMN_COUNT = 2;

    /**
     * One tracker per column, created in onLayout; the loops without a null check expect a layout
     * to have run first.
     */
    private ColumnTracker[] columns;
    // Column index of each position laid out so far.
    private final SparseIntArray itemColumns = new SparseIntArray();

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        columns = new ColumnTracker[COLUMN_COUNT];
    }

    /**
     * Integer division: 721 px inside the padding gives each column 360, and the spare pixel stays
     * empty at the right.
     */
    private int getColumnWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMN_COUNT;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getColumnWidth();
        for (int i = 0; i < COLUMN_COUNT; i++) {
            // A tracker is replaced only when the column width changed, so a plain re-layout keeps
            // each column's top and bottom.
            if (columns[i] == null || columns[i].getExtent() != width) {
                columns[i] = new ColumnTracker(this, width);
            }
            // Left edges are set on every layout, new tracker or not: column i starts at
            // paddingLeft plus i widths, e.g. 16 + 360 = 376 for the second column.
            columns[i].columnLeft = getPaddingLeft() + width * i;
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onColumnsReset() {
        // Forgetting the remembered columns makes each position choose its column afresh after a
        // reset.
        itemColumns.clear();
        for (ColumnTracker column : columns) {
            if (column != null) {
                column.reset();
            }
        }
    }

    @Override
    protected void onColumnsSave() {
        for (ColumnTracker column : columns) {
            column.saveTop();
        }
    }

    /**
     * The column a position had, or else the one that ends highest (leftmost on a tie), or for a
     * position added above the others the one that starts lowest.
     */
    private ColumnTracker columnFor(int position) {
        // -1 means the position was never laid out since the last reset.
        int index = itemColumns.get(position, -1);
        if (index >= 0) {
            return columns[index];
        }
        // Going up, a new item sits on top of a column, so the column whose top is lowest on
        // screen leaves the least gap; tops 40 and 120 pick the second.
        boolean above = getChildCount() > 0 && position < getFirstVisiblePosition();
        ColumnTracker best = columns[0];
        for (ColumnTracker column : columns) {
            if (above ? column.getColumnTop() > best.getColumnTop() : column.getColumnBottom() < best.getColumnBottom()) {
                best = column;
            }
        }
        return best;
    }

    @Override
    protected int getItemLeft(int position) {
        return isFixedPosition(position) ? getPaddingLeft() : columnFor(position).getColumnLeft();
    }

    @Override
    protected int getItemTop(int position) {
        if (isFixedPosition(position)) {
            // A footer going down starts below both columns, at the greater bottom: bottoms 900
            // and 1200 give 1200.
            int bottom = Integer.MIN_VALUE;
            for (ColumnTracker column : columns) {
                bottom = Math.max(bottom, column.getColumnBottom());
            }
            return bottom;
        }
        return columnFor(position).getColumnBottom();
    }

    @Override
    protected int getItemBottom(int position) {
        if (isFixedPosition(position)) {
            // Going up, a footer ends above both columns, at the smaller top.
            int top = Integer.MAX_VALUE;
            for (ColumnTracker column : columns) {
                top = Math.min(top, column.getColumnTop());
            }
            return top;
        }
        return columnFor(position).getColumnTop();
    }

    @Override
    protected int getItemWidth(int position) {
        // The footer width is two column widths, so it can be a pixel narrower than the inner
        // width after the division in getColumnWidth.
        return isFixedPosition(position) ? getColumnWidth() * COLUMN_COUNT : getColumnWidth();
    }

    @Override
    protected int getFillChildBottom() {
        // Filling down continues until the shortest column reaches the end, so no column is left
        // with a gap.
        int bottom = Integer.MAX_VALUE;
        for (ColumnTracker column : columns) {
            bottom = Math.min(bottom, column.getColumnBottom());
        }
        return bottom;
    }

    @Override
    protected int getFillChildTop() {
        // Filling up continues while any column's top is still below the start edge.
        int top = Integer.MIN_VALUE;
        for (ColumnTracker column : columns) {
            top = Math.max(top, column.getColumnTop());
        }
        return top;
    }

    @Override
    protected void onItemAddedToList(int position, View child) {
        if (!isFixedView(child)) {
            for (int i = 0; i < COLUMN_COUNT; i++) {
                // The column is found from the child's left edge, as getItemLeft set it; a
                // footer's left equals the first column's left, so fixed views are skipped.
                if (columns[i].getColumnLeft() == child.getLeft()) {
                    itemColumns.put(position, i);
                }
            }
        }
    }

    /**
     * A child may go once its columns keep another child, so no column is left without a
     * bottom to stack on.
     */
    @Override
    protected boolean canRecycle(View child) {
        boolean fixed = isFixedView(child);
        for (ColumnTracker column : columns) {
            // A normal child counts only against its own column; a footer is checked against every
            // column, because it covers them all.
            if (!fixed && child.getLeft() != column.getColumnLeft()) {
                continue;
            }
            int others = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View other = getChildAt(i);
                // Footers count as something to stack on in every column.
                if (other != child && (other.getLeft() == column.getColumnLeft() || isFixedView(other))) {
                    others++;
                }
            }
            if (others == 0) {
                return false;
            }
        }
        return true;
    }
}
