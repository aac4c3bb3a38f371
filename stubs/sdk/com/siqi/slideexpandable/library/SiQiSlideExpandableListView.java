// Stand-in for SlideExpandableListView's SiQiSlideExpandableListView
// (com.siqi.slideexpandable.library), which no registry serves: a ListView whose rows each carry
// a toggle button (the view with id "arrow_ima") and a hidden part (id "expandable") that the
// toggle slides open; one row at a time is open. Positions are those of the adapter given to
// setAdapter.
package com.siqi.slideexpandable.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Wraps the given adapter so that each row it builds gets its toggle wired to close whichever row
 * is open and slide this row's hidden part down from minus its height over 200 ms. Only
 * openPosition is kept, so a recycled row is reset to shown or hidden by its position. The parts
 * are found by resource names looked up on each call, and a name missing from the app's resources
 * leaves the row unwired. collapse hides the part only when that row is on screen, yet it still
 * tells the listener, then with a null view.
 */
public class SiQiSlideExpandableListView extends ListView {

    private OnItemExpandCollapseListener expandListener;
    private int openPosition = -1;

    public SiQiSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemExpandCollapseListener(OnItemExpandCollapseListener listener) {
        expandListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = -1;
        super.setAdapter(adapter == null ? null : new ExpandableAdapter(adapter));
    }

    /** Closes the open row; false when none was open. */
    public boolean collapse() {
        if (openPosition < 0) {
            return false;
        }
        int position = openPosition;
        openPosition = -1;
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        if (row != null) {
            View part = findId(row, "expandable");
            if (part != null) {
                part.setVisibility(View.GONE);
            }
        }
        if (expandListener != null) {
            expandListener.onItemCollapse(row, position);
        }
        return true;
    }

    private void toggle(View row, int position) {
        boolean open = openPosition != position;
        collapse();
        if (open) {
            openPosition = position;
            View part = findId(row, "expandable");
            if (part != null) {
                part.setVisibility(View.VISIBLE);
                part.setTranslationY(-part.getHeight());
                part.animate().translationY(0).setDuration(200).start();
            }
            if (expandListener != null) {
                expandListener.onItemExpand(row, position);
                expandListener.updateExpandIcon(row, position);
            }
        }
    }

    private View findId(View row, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : row.findViewById(id);
    }

    /** Wraps the app's adapter to wire each row's toggle. */
    private class ExpandableAdapter implements ListAdapter {

        private final ListAdapter wrapped;

        ExpandableAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final View row = wrapped.getView(position, convertView, parent);
            if (row == null) {
                return null;
            }
            View toggle = findId(row, "arrow_ima");
            View part = findId(row, "expandable");
            if (toggle != null && part != null) {
                part.setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
                part.setTranslationY(0);
                toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(row, position);
                    }
                });
                if (position == openPosition && expandListener != null) {
                    expandListener.updateExpandIcon(row, position);
                }
            }
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return wrapped.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return wrapped.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            wrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            wrapped.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return wrapped.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return wrapped.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return wrapped.isEmpty();
        }
    }
}
