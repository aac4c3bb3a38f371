/*
 * Handles taps on an ImageFragment's placeholder by retrying whatever failed, chosen by the
 * fragment's progressLoadState. State 2 redisplays the static image, state 3 restarts the gif
 * load, and state 4 restarts it only once external storage is mounted again. Any other state
 * ignores the tap.
 */
package com.fennelin.news.content;

import android.view.View;

import com.fennelin.news.util.ToastUtils;

/**
 * gif重新加载监听器
 */
class GifRetryClickListener implements View.OnClickListener {

    final ImageFragment fragment;

    GifRetryClickListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.progressLoadState == 2) {
            fragment.showProgress();
            fragment.hidePlaceholder();
            fragment.showImage();
        }
        if (fragment.progressLoadState == 3) {
            fragment.loadGif(null, fragment.currentUrl);
            fragment.showProgress();
            fragment.showStatus();
            fragment.hidePlaceholder();
        }
        if (fragment.progressLoadState == 4) {
            // Storage is checked again first, so the tap only shows a toast and the placeholder
            // stays visible for another try.
            if (!fragment.isSdCardMounted()) {
                ToastUtils.showToast("下载失败，SD卡仍然不可用。");
                return;
            }
            fragment.loadGif(null, fragment.currentUrl);
            fragment.showProgress();
            fragment.showStatus();
            fragment.hidePlaceholder();
        }
    }
}
