package com.fennelin.news.widget.photoview;

import android.view.View;

/**
 * Called when a tap lands on the picture of a PhotoView; x and y are fractions (0 to 1) of the
 * shown picture's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
