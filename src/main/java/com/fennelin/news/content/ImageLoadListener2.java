package com.fennelin.news.content;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Records the image outcome in owner.loadState: 1 on success, 2 on failure. It also hides the
 * progress bar in both cases.
 */
class ImageLoadListener2 extends SimpleImageLoadingListener {
    final PicFragment owner;

    ImageLoadListener2(PicFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (owner.progressBar.getVisibility() == View.VISIBLE) {
            owner.progressBar.setVisibility(View.GONE);
        }
        // Set on every success, including a load that follows a failure.
        owner.loadState = 1;

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The error view gets a new listener on each failure. loadState becomes 2 only when the
        // error view was hidden, so a repeated failure leaves it unchanged.
        owner.errorView.setOnClickListener(new PanelToggleListener(this));
        if (owner.errorView.getVisibility() == View.GONE) {
            owner.errorView.setVisibility(View.VISIBLE);
            owner.loadState = 2;
        }
        if (owner.progressBar.getVisibility() == View.VISIBLE) {
            owner.progressBar.setVisibility(View.GONE);
        }
        Log.d("alats", "position:" + owner.position + "result:false");

    }
}
