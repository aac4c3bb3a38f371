package com.fennelin.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.siqi.slideexpandable.library.SiQiSlideExpandableListView;

/**
 * A SiQiSlideExpandableListView under a pull header. Buttons inside the rows, named by id, report
 * their clicks with the row's position in the adapter (headers not counted).
 */
public class PullToRefreshSiQiSlideExListView extends PullToRefreshAdapterViewBase<ListView> {

    public interface OnActionClickListener {
        void onClick(View listView, View buttonview, int position);
    }

    private OnActionClickListener actionListener;
    private int[] actionIds;

    private final View.OnClickListener actionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ListView listView = getRefreshableView();
            int position = listView.getPositionForView(v);
            if (actionListener != null && position != AdapterView.INVALID_POSITION) {
                actionListener.onClick(listView, v, position - listView.getHeaderViewsCount());
            }
        }
    };

    public PullToRefreshSiQiSlideExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new SiQiSlideExpandableListView(context, attrs);
        listView.setId(android.R.id.list);
        // The list's own first row, as in PullToRefreshListView: item positions count it.
        listView.addHeaderView(new android.widget.FrameLayout(context), null, false);
        // Rows are hooked up as the list adds them; a recycled row keeps its hooks.
        listView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                hookActions(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return listView;
    }

    public void setItemActionListener(OnActionClickListener listener, int... buttonIds) {
        actionListener = listener;
        actionIds = buttonIds;
        ListView listView = getRefreshableView();
        for (int i = 0; i < listView.getChildCount(); i++) {
            hookActions(listView.getChildAt(i));
        }
    }

    private void hookActions(View row) {
        if (actionIds == null) {
            return;
        }
        for (int id : actionIds) {
            View button = row.findViewById(id);
            if (button != null) {
                button.setOnClickListener(actionClick);
            }
        }
    }
}
