/*
 * Shows the chosen channels as a grid whose cells can be reordered by dragging, with the first
 * cell fixed in place. A long press copies the pressed cell into a bitmap and marks its position
 * as dragged. While the drag lasts, onTouchEvent consumes every event and asks the ChannelAdapter
 * to move the channel to each new cell the finger reaches. drawChild leaves the dragged cell's
 * slot blank, and dispatchDraw paints the bitmap under the finger. Letting go or a cancel frees
 * the bitmap and redraws all cells. dispatchTouchEvent records the finger position on every event,
 * and startDrag and dispatchDraw both depend on it.
 */
package com.fennelin.news.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.fennelin.news.adapter.ChannelAdapter;

/**
 * The grid of chosen channels. A long press lifts a channel (never the first) and it follows the
 * finger; passing over another cell moves it there in the ChannelAdapter. Letting go drops it.
 */
public class DragGridView extends MyGridView {

    private Bitmap dragBitmap;
    private final Paint dragPaint = new Paint();
    private int dragPosition = INVALID_POSITION;
    private float touchX, touchY;
    // Where in the lifted cell the finger is.
    private float offsetX, offsetY;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 200 of 255 lets the lifted copy show a little of the cells beneath it.
        dragPaint.setAlpha(200);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(view, position);
            }
        });
    }

    /**
     * Refuses the first cell, any adapter other than ChannelAdapter, and an unmeasured cell, for
     * which no bitmap of that size can be made. Returning true consumes the long press so no click
     * follows it.
     */
    private boolean startDrag(View view, int position) {
        if (position == 0 || !(getAdapter() instanceof ChannelAdapter)
                || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        // touchX and touchY hold the last event seen by dispatchTouchEvent, so the offset is the
        // finger's point inside the pressed cell.
        offsetX = touchX - view.getLeft();
        offsetY = touchY - view.getTop();
        dragPosition = position;
        if (getParent() != null) {
            // Stops a scrolling parent from taking the following moves away from the grid.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
        return true;
    }

    private boolean isDragging() {
        return dragPosition != INVALID_POSITION;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before super runs, because the long press that calls startDrag and the later
        // draws both read these values.
        touchX = ev.getX();
        touchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: dragging from cell 3 over cell 5 calls moveChannel(3, 5), and the drag
                // then continues from 5. Moves onto no cell, onto cell 0 or onto the same cell
                // change nothing.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != 0 && position != dragPosition) {
                    ((ChannelAdapter) getAdapter()).moveChannel(dragPosition, position);
                    dragPosition = position;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        // While dragging, every event is consumed, so the grid neither scrolls nor reports a
        // click.
        return true;
    }

    private void stopDrag() {
        dragPosition = INVALID_POSITION;
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        ((ChannelAdapter) getAdapter()).notifyDataSetChanged();
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The lifted channel's own cell stays empty while it is dragged.
        if (isDragging() && indexOfChild(child) == dragPosition - getFirstVisiblePosition()) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isDragging() && dragBitmap != null) {
            // Drawn after the children so it lies on top. Subtracting the offset keeps the point
            // first pressed under the finger.
            canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
        }
    }
}
