/*
 * Forwards taps on the zoomable photo view to the fragment's PicToolbarToggler, and does nothing
 * when no toggler has been set.
 */
package com.fennelin.news.content;

import android.view.View;

import com.fennelin.news.widget.photoview.OnPhotoTapListener;

/**
 * 长图模式photoview点击监听器
 */
class PhotoTapDismissListener implements OnPhotoTapListener {

    final ImageFragment fragment;

    PhotoTapDismissListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View arg0, float x, float y) {
        if (null != fragment.listener) {
            fragment.listener.toggleViews();
        }
    }
}
