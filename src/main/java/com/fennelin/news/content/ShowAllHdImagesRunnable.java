/*
 * Switches every article image not yet shown at HD size to HD. For each one it shows a progress
 * indicator, enlarges the element to HD size, starts the load and marks the image as HD.
 */
package com.fennelin.news.content;

import com.fennelin.news.bean.BaseNewsContentBean.NewsContentImageBean;

class ShowAllHdImagesRunnable implements Runnable {
    final NewsContentFragment fragment;

    ShowAllHdImagesRunnable(NewsContentFragment contentFragment) {
        fragment = contentFragment;
    }

    @Override
    public void run() {
        if (fragment.viewModel.images == null || fragment.viewModel.images.isEmpty()) {
            return;
        }

        for (NewsContentImageBean image : fragment.viewModel.images) {
            if (!image.isHDShow) {
                fragment.webView.loadUrl("javascript:showProgress('" + image.id + "')");

                final int[] r = fragment.computeImageSize(true, image.width, image.height);
                fragment.webView.loadUrl("javascript:replaceCSSImage('" + image.id + "'," + r[0] + "," + r[1] + ")");

                fragment.loadImage(image);
                // Marked right away, before the load finishes, so a second show-all tap does not
                // restart the same images.
                image.isHDShow = true;
            }
        }
    }
}
