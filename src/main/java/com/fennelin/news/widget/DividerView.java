/*
 * Draws a horizontal divider as three bands across the full width: a top and a bottom strip in the
 * edge paint, each dividerHeight tall, and the space between them in the center paint. setColors
 * swaps both paint colors and redraws.
 */
package com.fennelin.news.widget;

import com.fennelin.news.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DividerView extends View {

    private Paint edgePaint;
    private Paint centerPaint;
    private int edgeColor;
    private int centerColor;

    public DividerView(Context context, AttributeSet set) {
        super(context, set);
        initPaints(context);
    }

    public DividerView(Context context) {
        super(context);
        initPaints(context);
    }

    private int dividerHeight;

    private void initPaints(Context context) {

        edgeColor = getResources().getColor(R.color.gray_e3e2e2);
        centerColor = getResources().getColor(R.color.gray_ebebeb);
        edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePaint.setColor(edgeColor);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(centerColor);
        // This is 0.5dp in pixels, truncated by the int cast: at density 2.0 it is 1px, and at 1.0
        // it is 0, so the edge strips vanish.
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                getResources().getDisplayMetrics());
    }

    public void setColors(int ec, int cc) {
        edgeColor = ec;
        centerColor = cc;
        edgePaint.setColor(ec);
        centerPaint.setColor(cc);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, dividerHeight, edgePaint);
        // With h=10 and dividerHeight=1, the three bands cover 0-1, 1-9 and 9-10.
        canvas.drawRect(0, dividerHeight, w, h - dividerHeight, centerPaint);
        canvas.drawRect(0, h - dividerHeight, w, h, edgePaint);
    }

}
