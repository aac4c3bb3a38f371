package com.fennelin.news.widget.photoview;

import android.view.View;

/**
 * Called when a tap lands anywhere on a PhotoView; x and y are in the view's pixels.
 */
public interface PhotoViewTapListener {
    void onViewTap(View view, float x, float y);
}
