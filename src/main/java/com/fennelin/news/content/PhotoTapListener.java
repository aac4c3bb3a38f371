/*
 * Tap handler for the large photo view: each tap toggles the host's bars through the fragment's
 * listener and records an image-click event with the tracker.
 */
package com.fennelin.news.content;

import android.view.View;

import com.fennelin.news.support.EventTracker;
import com.fennelin.news.widget.photoview.PhotoViewTapListener;

//点击大图
class PhotoTapListener implements PhotoViewTapListener {
    final PicFragment fragment;

    PhotoTapListener(PicFragment picFragment) {
        fragment = picFragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        fragment.listener.toggleBars();
        new EventTracker(fragment.getActivity().getApplicationContext()).trackImagesClick();
    }
}
