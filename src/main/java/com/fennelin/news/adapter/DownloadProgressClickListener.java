/*
 * On tap, asks FriendSelectAdapter's listener to handle the channel at this position. It then
 * switches the row to a busy state by showing the progress bar in place of the status text.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.news.util.NetworkUtil;

class DownloadProgressClickListener implements View.OnClickListener {
    final FriendSelectAdapter adapter;
    final int position;
    final ProgressBar progressBar;
    final TextView statusText;

    DownloadProgressClickListener(FriendSelectAdapter adapter, int position,
            ProgressBar progressBar, TextView statusText) {
        this.adapter = adapter;
        this.position = position;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @Override
    public void onClick(View v) {
        // Without a network the tap is ignored: no callback fires and both views keep their state.
        if (NetworkUtil.isNetworkAvailable()) {
            adapter.listener.onChannelSelected(position);
            progressBar.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
        }
    }
}
