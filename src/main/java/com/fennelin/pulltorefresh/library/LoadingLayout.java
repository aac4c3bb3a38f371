/*
 * Builds the pull-to-refresh header in code and switches its look for each refresh state. The
 * constructor places a fixed-size icon frame, which stacks the arrow and a small spinner, beside a
 * column holding the state text and an optional last-updated line, then calls reset. The state
 * methods are package-private, so only code in the library package can drive them. reset and
 * pullToRefresh show the pull text with the arrow down, releaseToRefresh turns the arrow up,
 * refreshing swaps the arrow for the spinner, and complete hides the spinner.
 */
package com.fennelin.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pull header, built in code: an arrow that turns over once a release would refresh, a
 * spinner while refreshing, the state text and the last-updated label under it.
 */
public class LoadingLayout extends LinearLayout {

    private final ImageView arrowView;
    private final ProgressBar progressBar;
    private final TextView labelText;
    private final TextView subLabelText;

    public LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = dp(10);
        setPadding(0, pad, 0, pad);

        int size = dp(24);
        FrameLayout iconFrame = new FrameLayout(context);
        arrowView = new ImageView(context);
        arrowView.setImageDrawable(createArrow(size));
        // Arrow and spinner share one centred cell of the same size, so switching between them
        // does not shift the texts.
        iconFrame.addView(arrowView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        iconFrame.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.rightMargin = dp(12);
        addView(iconFrame, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        labelText = new TextView(context);
        labelText.setTextColor(Color.GRAY);
        labelText.setTextSize(14);
        subLabelText = new TextView(context);
        subLabelText.setTextColor(Color.GRAY);
        subLabelText.setTextSize(11);
        subLabelText.setVisibility(View.GONE);
        texts.addView(labelText);
        texts.addView(subLabelText);
        addView(texts);
        // reset sets the first text and visibilities, so the header starts in the pull state.
        reset();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 24 dp at density 1.33 is 31.92, plus 0.5 is 32.42, cast to
        // 32; without the 0.5 it would be 31.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static ShapeDrawable createArrow(int size) {
        // A downward arrow on a 10x10 grid: a shaft and a head.
        Path path = new Path();
        path.moveTo(4, 0);
        path.lineTo(6, 0);
        path.lineTo(6, 6);
        path.lineTo(9, 6);
        path.lineTo(5, 10);
        path.lineTo(1, 6);
        path.lineTo(4, 6);
        path.close();
        // PathShape scales the 10x10 grid to the drawable's bounds, and the intrinsic size lets
        // the ImageView measure the arrow at the same size as its frame.
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 10, 10));
        arrow.getPaint().setColor(Color.GRAY);
        arrow.setIntrinsicWidth(size);
        arrow.setIntrinsicHeight(size);
        return arrow;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        subLabelText.setText(label);
        // A null or empty label hides the line, so the state text is centred alone.
        subLabelText.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
    }

    final void reset() {
        labelText.setText("下拉刷新");
        // reset also shows the arrow and hides the spinner, undoing refreshing; pullToRefresh
        // changes only the text and the rotation.
        arrowView.setRotation(0);
        arrowView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    final void pullToRefresh() {
        labelText.setText("下拉刷新");
        arrowView.setRotation(0);
    }

    final void releaseToRefresh() {
        labelText.setText("松开刷新");
        // Rotation 180 points the arrow up; it flips at once, with no animation.
        arrowView.setRotation(180);
    }

    final void refreshing() {
        labelText.setText("正在刷新...");
        arrowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    final void complete() {
        labelText.setText("刷新完成");
        // The arrow stays invisible after complete; only reset shows it again.
        progressBar.setVisibility(View.GONE);
    }
}
