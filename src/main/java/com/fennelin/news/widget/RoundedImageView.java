/*
 * Draws an ImageView's picture clipped to a rounded rectangle or an oval, then adds an optional
 * stroked border. The corner radius, border width, border colour and oval flag are read once from
 * the layout attributes, and only the border colour can be changed later. Each draw rebuilds the
 * clip path from the current size and padding. A software layer is set only when clipping will
 * happen.
 */
package com.fennelin.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fennelin.news.R;

/**
 * An image view drawn with rounded corners or as an oval, with an optional border. The shape
 * comes from the layout's corner_radius, border_width, border_color and oval attributes.
 */
public class RoundedImageView extends ImageView {

    private float cornerRadius;
    private float borderWidth;
    private int borderColor;
    private boolean oval;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        if (cornerRadius > 0 || oval) {
            // A clip path needs a software layer on hardware-drawn screens.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_corner_radius, 0f);
        borderWidth = a.getDimension(R.styleable.RoundedImageView_border_width, 0f);
        borderColor = a.getColor(R.styleable.RoundedImageView_border_color, 0);
        oval = a.getBoolean(R.styleable.RoundedImageView_oval, false);
        a.recycle();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds lie inside the padding and are recomputed on each draw, so size changes need
        // no extra handling.
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        boolean shaped = oval || cornerRadius > 0;
        if (shaped) {
            clipPath.reset();
            if (oval) {
                clipPath.addOval(bounds, Path.Direction.CW);
            } else {
                clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            }
            // Save and restore confine the clip to the picture, and the border is drawn afterwards
            // without being clipped.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // Example: a 4 px border is inset 2 px, so the whole stroke falls inside the bounds
            // instead of half of it being cut off.
            float inset = borderWidth / 2;
            bounds.inset(inset, inset);
            if (oval) {
                canvas.drawOval(bounds, borderPaint);
            } else {
                // With a zero corner radius this draws a square border around an unclipped
                // picture.
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
