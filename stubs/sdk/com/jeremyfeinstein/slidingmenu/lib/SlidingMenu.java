// Stand-in for SlidingMenu's SlidingMenu (com.jeremyfeinstein.slidingmenu.lib), which no registry
// serves: a menu behind the content, at the left; dragging the content to the right (anywhere on
// it in TOUCHMODE_FULLSCREEN, from its left edge in TOUCHMODE_MARGIN) opens the menu, a drag back or
// a tap on the opened content closes it. The content casts the shadow drawable on the menu, and
// the menu darkens by the fade degree while it is covered.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stacks the menu frame under the content frame and slides the content by translationX, clamped
 * between 0 and the menu width (the view's width less the behind offset). A release opens the menu
 * only if a drag has left the content past half that width: with a width of 1080 and an offset of
 * 200, the menu is 880 wide, so a release at 500 (past 440) opens it. Unlike the public
 * SlidingMenu, which also weighs fling speed, this stub looks only at position and settles with a
 * fixed 200 ms animation.
 */
public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private final FrameLayout behind;
    private final FrameLayout above;
    private Drawable shadow;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private int touchMode = TOUCHMODE_MARGIN;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float downOffset;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** The container of the menu, for SlidingFragmentActivity. */
    public ViewGroup getMenu() {
        return behind;
    }

    /** The container of the content, for SlidingFragmentActivity. */
    public ViewGroup getContent() {
        return above;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchMode = touchMode;
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Math.max(0, getMeasuredWidth() - behindOffset);
        behind.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    private void moveTo(float offset) {
        above.setTranslationX(Math.max(0, Math.min(menuWidth(), offset)));
        invalidate();
    }

    private void settle(boolean open) {
        above.animate().translationX(open ? menuWidth() : 0).setDuration(200).start();
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = above.getTranslationX();
                dragging = false;
                // A tap on the opened content belongs to the menu.
                return downOffset > 0 && downX >= downOffset;
            case MotionEvent.ACTION_MOVE:
                return startsDrag(ev);
            default:
                return false;
        }
    }

    /** Whether this move starts (or continues) dragging the content sideways. */
    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        boolean fromHere = downOffset > 0 || touchMode == TOUCHMODE_FULLSCREEN
                || (touchMode == TOUCHMODE_MARGIN && downX < shadowWidth + touchSlop * 2);
        if (fromHere && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(ev)) {
                    moveTo(downOffset + ev.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle(dragging && above.getTranslationX() > menuWidth() / 2f);
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float offset = above.getTranslationX();
        drawChild(canvas, behind, getDrawingTime());
        if (fadeDegree > 0 && menuWidth() > 0) {
            int alpha = (int) (255 * fadeDegree * (1 - offset / menuWidth()));
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
        }
        if (shadow != null && shadowWidth > 0 && offset > 0) {
            shadow.setBounds((int) offset - shadowWidth, 0, (int) offset, getHeight());
            shadow.draw(canvas);
        }
        drawChild(canvas, above, getDrawingTime());
    }
}
