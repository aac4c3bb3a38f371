/*
 * Shows a comment's reply chain as stacked views built from a ListAdapter, with a shadow drawable
 * behind each one. setFloorsBean must run before setAdapter is given a non-null adapter, because
 * setAdapter clears the children and calls bindChildViews, which throws without a CommentBean.
 * bindChildViews may collapse a long chain. applyChildMargins then gives earlier children wider
 * side and top margins, so each is narrower than the one after it. The shadow drawable is picked
 * once, from the night-mode flag, when the view is built.
 */
package com.fennelin.news.widget;

import com.fennelin.news.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.CommentBean;
import com.fennelin.news.util.DensityUtils;

public class FloorsView extends LinearLayout {
    private Drawable shadowDrawable;
    private int gap;

    private ListAdapter adapter;
    CommentBean commentBean;

    public FloorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloorsView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        gap = DensityUtils.dpToPx(getContext(), 3.0F);
        if (!NewsApplication.isNightMode) {
            shadowDrawable = getResources().getDrawable(R.drawable.floorsview_bound);
        } else {
            shadowDrawable = getResources().getDrawable(R.drawable.floorsview_bound_night);
        }
    }

    /**
     * Adds every adapter item with no collapsing, then reapplies the margins.
     */
    void rebuildChildren(View v) {
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(i, null, this));
        }
        applyChildMargins();
    }

    /**
     * 根据设置的评论 bean 来绑定评论楼 <br>
     *
     */
    public void bindChildViews() {
        if (adapter != null) {
            if (commentBean == null) {
                throw new IllegalStateException(
                        "you must set CommentBean before call bindChildView() !");
            }
            // Children are appended, not replaced; setAdapter clears them before calling here.
            int count = adapter.getCount();
            // Seven or more floors that are not expanded collapse to five children: with count 9
            // these are items 0, 1, 2, the hidden-floor view and item 8. With count 6, all six
            // items are added.
            if (count >= 7 && !commentBean.isExpand) { // 少于7显示所有楼，否则显示前3和最后一楼
                // 显示前3楼
                for (int i = 0; i < 3; i++) {
                    addView(adapter.getView(i, null, this));
                }
                View v = getSubHideFloor();
                v.setOnClickListener(new ExpandFloorClickListener(this));
                addView(v);
                addView(adapter.getView(count - 1   , null, this));// 最后一楼
            } else {
                for (int i = 0; i < count; i++) {
                    addView(adapter.getView(i, null, this));
                }
            }
            applyChildMargins();
        }
    }

    public void applyChildMargins() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // Margins grow with distance from the last child, capped at 4 gaps. For 5 children the
            // side margins are 4, 3, 2, 1, 0 gaps and the top margins 4, 4, 3, 2, 0 gaps; the last
            // child gets no top margin.
            p.leftMargin = p.rightMargin = Math.min(childCount - i - 1, 4) * gap;
            if (i == childCount - 1) {
                p.topMargin = 0;
            } else {
                p.topMargin = Math.min(childCount - i, 4) * gap;
            }
            child.setLayoutParams(p);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 层叠的阴影
        int cc = getChildCount();
        if (shadowDrawable != null && cc > 0) {
            // The shadow is drawn at each child's bounds before super.dispatchDraw, so the shadows
            // sit under the children.
            for (int i = cc - 1; i >= 0; i--) {
                View child = getChildAt(i);
                shadowDrawable.setBounds(child.getLeft(), child.getTop(), child.getRight(),
                        child.getBottom());
                shadowDrawable.draw(canvas);
            }
        }
        super.dispatchDraw(canvas);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /** 获得评论中隐藏楼层的View */
    public View getSubHideFloor() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the layout root's layout params are dropped;
        // applyChildMargins sets new ones.
        View hideFloor = inflater.inflate(R.layout.comment_sub_floor, null);
        return hideFloor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the view measures 0 by 0 and takes no space.
        if (getChildCount() <= 0) {// No children, set dimension 0
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAdapter(ListAdapter altAdapter) { // just like listView
        if (altAdapter == null && getChildCount() != 0) {
            removeAllViews();
            return;
        }
        if (getChildCount() != 0) {
            removeAllViews();
        }
        adapter = altAdapter;
        bindChildViews();
    }

    public void setFloorsBean(CommentBean floorsBean) {
        commentBean = floorsBean;
    }
}
