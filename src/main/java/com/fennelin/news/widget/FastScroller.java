/*
 * Draws and drives an alphabet index bar for an IndexableListView, and acts as its own Runnable
 * for the delayed hide. Two flags shape the behaviour: state decides whether the bar is drawn, and
 * indexing is set while a finger is on the bar. Each show cancels any pending hide and posts a new
 * one, and run hides the bar only when no touch is in progress. draw and the touch handling do
 * nothing until onSizeChanged has made barRect and setAdapter has supplied sections. selectSection
 * turns a touch height into a section index and asks the SectionIndexer for the list position to
 * jump to.
 */
package com.fennelin.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

/**
 * Alphabet index bar drawn over the right edge of an IndexableListView. It shows when the list
 * gets an adapter with sections or is flung, and hides again after a pause. Touching or dragging
 * along the bar selects the section under the finger, shows its letter in the middle of the list
 * and jumps the list to the position the adapter gives for that section.
 */
class FastScroller implements Runnable {
    /**
     * Whether the bar is drawn at all. A touch on the bar is tracked separately by indexing.
     */
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_SHOWN = 1;
    /** ms the bar stays after the last fling or touch */
    private static final long HIDE_DELAY = 1500;

    private final IndexableListView listView;
    private SectionIndexer indexer = null;
    private String[] sections = null;

    private int state = STATE_HIDDEN;
    private boolean indexing = false;
    /**
     * The section shown in the preview, or -1 for none. It is set only during a touch on the bar.
     */
    private int currentSection = -1;

    private final float barWidth;
    private final float barMargin;
    private final float barPadding;
    private final float previewSize;
    private RectF barRect = null;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    FastScroller(Context context, IndexableListView listView) {
        this.listView = listView;
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Sizes are given in dp and converted to pixels. Text sizes use scaledDensity so they
        // follow the user's font scale.
        barWidth = 20 * density;
        barMargin = 10 * density;
        barPadding = 5 * density;
        previewSize = 50 * density;

        barPaint.setColor(Color.BLACK);
        barPaint.setAlpha(64);
        letterPaint.setColor(Color.WHITE);
        letterPaint.setTextSize(12 * scaledDensity);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        previewPaint.setColor(Color.BLACK);
        previewPaint.setAlpha(96);
        previewTextPaint.setColor(Color.WHITE);
        previewTextPaint.setTextSize(32 * scaledDensity);
        previewTextPaint.setTextAlign(Paint.Align.CENTER);

        // The list may already have an adapter and a size when this object is made, so both are
        // taken up here.
        setAdapter(listView.getAdapter());
        if (listView.getWidth() > 0) {
            onSizeChanged(listView.getWidth(), listView.getHeight(), 0, 0);
        }
    }

    void setAdapter(ListAdapter adapter) {
        if (adapter instanceof SectionIndexer) {
            indexer = (SectionIndexer) adapter;
            Object[] items = indexer.getSections();
            // Converted to strings once so draw does no conversion. An empty array leaves the bar
            // undrawn and untouchable.
            sections = new String[items.length];
            for (int i = 0; i < items.length; i++) {
                sections[i] = String.valueOf(items[i]);
            }
            // A sectioned adapter brings the bar into view, and it hides again after HIDE_DELAY.
            show();
        } else {
            indexer = null;
            sections = null;
        }
    }

    void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: with w 1080, barMargin 30 and barWidth 60, the bar spans x 990 to 1050 and runs
        // from barMargin to h − barMargin.
        barRect = new RectF(w - barMargin - barWidth, barMargin, w - barMargin, h - barMargin);
    }

    /** Shows the bar and schedules its hiding. */
    void show() {
        state = STATE_SHOWN;
        // Removing first leaves at most one hide pending. During a touch no hide is posted, and
        // ACTION_UP calls show again to restart the delay.
        listView.removeCallbacks(this);
        if (!indexing) {
            listView.postDelayed(this, HIDE_DELAY);
        }
        listView.invalidate();
    }

    /** Hides the bar at once and drops a pending hide and any touch in progress. */
    void stop() {
        listView.removeCallbacks(this);
        state = STATE_HIDDEN;
        indexing = false;
        currentSection = -1;
        listView.invalidate();
    }

    /** The delayed hide. */
    @Override
    public void run() {
        // A hide that fires while a finger is on the bar is ignored, and the bar stays.
        if (!indexing) {
            state = STATE_HIDDEN;
            listView.invalidate();
        }
    }

    void draw(Canvas canvas) {
        if (state == STATE_HIDDEN || barRect == null || sections == null || sections.length == 0) {
            return;
        }
        canvas.drawRoundRect(barRect, barWidth / 2, barWidth / 2, barPaint);

        // Example: a bar 490 high with barPadding 5 leaves 480, so 24 sections get 20 px each.
        float sectionHeight = (barRect.height() - 2 * barPadding) / sections.length;
        // Centres the letter's height inside its slot. ascent is negative, so subtracting it moves
        // from the top of the text down to its baseline.
        float textOffset = (sectionHeight - (letterPaint.descent() - letterPaint.ascent())) / 2
                - letterPaint.ascent();
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(sections[i], barRect.centerX(),
                    barRect.top + barPadding + sectionHeight * i + textOffset, letterPaint);
        }

        if (indexing && currentSection >= 0) {
            float left = (listView.getWidth() - previewSize) / 2;
            float top = (listView.getHeight() - previewSize) / 2;
            RectF previewRect = new RectF(left, top, left + previewSize, top + previewSize);
            canvas.drawRoundRect(previewRect, barPadding, barPadding, previewPaint);
            // Subtracting half of descent plus ascent centres the glyph vertically on the
            // preview's middle.
            float baseline = previewRect.centerY()
                    - (previewTextPaint.descent() + previewTextPaint.ascent()) / 2;
            canvas.drawText(sections[currentSection], previewRect.centerX(), baseline,
                    previewTextPaint);
        }
    }

    /** Returns true when the touch belongs to the bar, so the list leaves it alone. */
    boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A touch starts indexing only on a visible bar. It then cancels the pending hide so
            // the bar stays up for the whole touch.
            if (state == STATE_SHOWN && contains(ev.getX(), ev.getY())) {
                indexing = true;
                listView.removeCallbacks(this);
                selectSection(ev.getY());
                return true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (indexing) {
                selectSection(ev.getY());
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (indexing) {
                indexing = false;
                currentSection = -1;
                show();
                return true;
            }
            break;
        }
        return false;
    }

    private boolean contains(float x, float y) {
        // Horizontally only the bar's left edge is checked, so the margin to its right also counts
        // as the bar.
        return barRect != null && sections != null && sections.length > 0 && x >= barRect.left
                && y >= barRect.top && y <= barRect.bottom;
    }

    /**
     * Section under y: above the letters gives the first, below them the last.
     */
    private void selectSection(float y) {
        float sectionHeight = (barRect.height() - 2 * barPadding) / sections.length;
        // Example: top 10, barPadding 5, 20 px slots and y 60 give (60 − 15) / 20 = 2.25, so
        // section 2. Heights past the last slot are clamped to the last section.
        int section = (int) ((y - barRect.top - barPadding) / sectionHeight);
        if (y < barRect.top + barPadding || section < 0) {
            section = 0;
        } else if (section >= sections.length) {
            section = sections.length - 1;
        }
        if (section != currentSection) {
            currentSection = section;
            // The list jumps only when the section changes, so moving within one letter does not
            // keep resetting it.
            listView.setSelection(indexer.getPositionForSection(section));
        }
        listView.invalidate();
    }
}
