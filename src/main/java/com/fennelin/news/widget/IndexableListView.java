/*
 * ListView that can host a FastScroller, created by setFastScrollEnabled(true) and dropped after
 * stop() when fast scroll is disabled. While a FastScroller exists, it is given size changes and
 * drawing, receives the adapter on setAdapter, and gets first look at each touch event.
 * setFastScrollEnabled and isFastScrollEnabled use a local flag instead of the platform's fast
 * scroll, whose setter is never called here.
 */
package com.fennelin.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

public class IndexableListView extends ListView {

    private boolean fastScrollEnabled = false;
    /** 用于实现快速滚动 */
    FastScroller fastScroller = null;

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context) {
        super(context);
    }

    // FastScroller需要更新它的大小
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (fastScroller != null) {
            fastScroller.onSizeChanged(w, h, oldw, oldh);
        }
    }

    // 绘图进行
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // 把fastScroller绘制在顶层
        if (fastScroller != null) {
            fastScroller.draw(canvas);
        }
    }

    private GestureDetector gestureDetector = null;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches away from child views and sends them all to
        // onTouchEvent below.
        return true;
    }

    /** 转发触摸事件的FastScroller监听器 */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // If the FastScroller consumes the event, neither the GestureDetector nor ListView
        // scrolling sees it.
        boolean result = false;

        // forward event to FastScroller
        if (fastScroller != null && fastScroller.onTouchEvent(ev)) {
            result = true;
        } else {

            // The GestureDetector is built lazily, on the first touch the FastScroller does not
            // take.
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(getContext(), new GestureListener(
                        IndexableListView.this));
            }

            gestureDetector.onTouchEvent(ev);

            result = super.onTouchEvent(ev);
        }

        return result;
    }

    // 更新FastScroller的数据源发生变化
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);

        if (fastScroller != null) {
            // Only a FastScroller that already exists is told about the adapter.
            fastScroller.setAdapter(adapter);
        }
    }

    @Override
    public boolean isFastScrollEnabled() {
        return fastScrollEnabled;
    }

    // 快速滚动设置
    @Override
    public void setFastScrollEnabled(boolean enabled) {

        fastScrollEnabled = enabled;

        if (fastScrollEnabled) {
            if (fastScroller == null) {
                fastScroller = new FastScroller(getContext(), IndexableListView.this);
            }
        } else {
            if (fastScroller != null) {
                fastScroller.stop();
                fastScroller = null;
            }
        }
    }

}
