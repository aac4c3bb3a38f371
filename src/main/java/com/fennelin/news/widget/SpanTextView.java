/*
 * Splits taps between clickable spans and the view's own click handling. A down on a span is
 * stored in pressedSpan, and the whole gesture is consumed until up or cancel. The span fires on
 * up only if the finger is still over that same span. Gestures that start off every span go to
 * TextView unchanged, so the view's click listener and pressed state work as usual.
 */
package com.fennelin.news.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text view whose clickable spans (user names) take their own taps, while a tap anywhere else
 * is an ordinary click of the view, so a list row stays clickable.
 */
public class SpanTextView extends TextView {

    private ClickableSpan pressedSpan;

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every down, so a span left from a gesture that ended without up or
                // cancel is dropped here.
                pressedSpan = findSpan(event);
                if (pressedSpan != null) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedSpan != null) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedSpan != null) {
                    ClickableSpan span = pressedSpan;
                    pressedSpan = null;
                    // Identity comparison: a drag from one name onto another, or off the text,
                    // fires nothing but is still consumed.
                    if (span == findSpan(event)) {
                        span.onClick(this);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pressedSpan != null) {
                    pressedSpan = null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private ClickableSpan findSpan(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return null;
        }
        // Maps view coordinates to layout coordinates by removing the total padding, which
        // includes compound drawables, and adding the scroll.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal snaps to the nearest character even beyond the line's end, so a
        // tap in the blank space after a short line is rejected here rather than hitting the
        // line's last span.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        for (ClickableSpan span : spans) {
            // getSpans also gives a span that ends at the offset, which the tap is past.
            if (((Spanned) text).getSpanStart(span) <= offset && offset < ((Spanned) text).getSpanEnd(span)) {
                return span;
            }
        }
        return null;
    }
}
