package com.fennelin.news.widget.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fennelin.news.waterfall.lib.PullableListView;

/**
 * The waterfall list of the picture channel. The pull header belongs to the PullToRefreshLayout
 * around it; this list loads more at its end, and a tap on its footer tries loading again.
 */
public class XListView extends PullableListView {

    private XListViewListener listener;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addFooterView(View v, Object data, boolean isSelectable) {
        super.addFooterView(v, data, isSelectable);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLoadMoreRetry();
                }
            }
        });
    }

    public void setXListViewListener(XListViewListener l) {
        listener = l;
        setOnLoadListener(l);
        setOnFirstVisableListener(l);
    }

    /**
     * The refresh header is the surrounding PullToRefreshLayout's; the list has none of its own,
     * which is what the waterfall screen asks for with false.
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    public void stopLoadMore() {
        finishLoadMore();
    }

    public void scrollToTop() {
        setSelection(0);
    }
}
