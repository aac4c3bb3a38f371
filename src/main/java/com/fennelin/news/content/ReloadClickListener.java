/*
 * Retries the picture request when the error view is tapped. The tapped view is hidden, the
 * loading layout is shown, and requestPics is called again.
 */
package com.fennelin.news.content;

import android.util.Log;
import android.view.View;

/**
 * 重新加载监听器
 */
class ReloadClickListener implements View.OnClickListener {

    final PicChannelFragment fragment;

    ReloadClickListener(PicChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.i("xx", "点击");
        v.setVisibility(View.INVISIBLE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.requestPics();
    }

}
