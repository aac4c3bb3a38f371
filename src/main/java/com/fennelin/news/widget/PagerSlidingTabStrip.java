/*
 * Builds one TextView tab per pager page inside a horizontal LinearLayout, and tracks the pager
 * through a page-change listener. onPageScrolled keeps the current page and its fractional offset,
 * which drive the sliding line drawn in onDraw and the strip's scroll position. onPageSelected
 * keeps the selected page, which drives the tab text colours. setViewPager must be called before
 * notifyDataSetChanged, because the latter reads the pager's adapter. A tapped tab first tells the
 * optional OnTabClickListener and then moves the pager.
 */
package com.fennelin.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.news.R;

/**
 * A scrolling row of tabs, one per page of a ViewPager, titled with the adapter's page titles.
 * A line under the tabs follows the pager as it is dragged; a tapped tab shows its page. The
 * selected tab is kept in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint();
    private ViewPager pager;
    private OnTabClickListener tabClickListener;
    private int tabCount;
    /**
     * The page the pager is scrolled from and the fraction towards the next page. Together they
     * place the line and the scroll. selectedPosition only picks which tab is coloured.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;
    private int indicatorColor = Color.rgb(0xd9, 0x2b, 0x2b);
    private int selectedTabTextColor = indicatorColor;
    private final int indicatorHeight;
    private final int tabPadding;
    /**
     * The gap, in pixels, left before the tab being scrolled to, so the tab to its left stays
     * partly visible.
     */
    private final int scrollOffset;
    /**
     * The last scroll asked for, so repeated page-scroll callbacks with the same target do not
     * call scrollTo again.
     */
    private int lastScrollX;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row across the whole width when the tabs are narrower
        // than the strip. setWillNotDraw(false) lets onDraw run for this ViewGroup.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        scrollOffset = dp(52);
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // A ViewPager keeps one listener through setOnPageChangeListener, so this replaces any
        // listener set on the pager before.
        pager.setOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * Builds the tabs again from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Every tab is rebuilt, and position and selection reset to the pager's current item with
        // no offset.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
        // Posted because the tabs just added have no layout yet, and getLeft would read 0 before
        // layout.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears first, so it can tell a tap on the tab already shown.
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(tabsContainer, v, position);
                }
                pager.setCurrentItem(position);
            }
        });
        // Added at index position, so the child index equals the page index, which the click
        // handler, the colouring and the scrolling rely on.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        // the other tabs take the theme's secondary text colour, day or night as the screen is now
        TypedValue tabTextColor = new TypedValue();
        // Passing true resolves references, and the resolved data is then used directly as a
        // colour for every unselected tab.
        getContext().getTheme().resolveAttribute(R.attr.alphaFontColor, tabTextColor, true);
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor.data);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Example: a tab at left 400, 120 wide, at offset 0.5 scrolls to 400 + 60 − scrollOffset.
        // Only the first tab at rest scrolls all the way to its own left edge.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor, with no tabs, or when the position runs past the
        // tabs built.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        int height = getHeight();
        // The line under the current tab, slid towards the next one by the page offset.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Example: a current tab spanning 0–100, a next tab spanning 100–180 and offset 0.25
            // give a line from 25 to 120.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        // The line sits along the bottom edge and is indicatorHeight pixels tall.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setSelectedTabTextColor(int textColor) {
        selectedTabTextColor = textColor;
        updateTabStyles();
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The pager can report a page that has no tab, for example before the tabs are
            // rebuilt.
            if (position >= tabsContainer.getChildCount()) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The offset in pixels is that fraction of the current tab's width, so the strip
            // scrolls in step with the pager.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once scrolling settles, the strip snaps to the selected tab with no offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }
    }
}
