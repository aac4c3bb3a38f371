/*
 * Handles a click on a row's retry text. When NetworkUtil reports a network, it passes the row
 * position to the adapter listener's onChannelDeleted and swaps the retry text for a progress bar.
 * With no network the click does nothing.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.news.util.NetworkUtil;

class RetryClickListener implements View.OnClickListener {
    final int position;
    final FriendSelectAdapter adapter;
    final ProgressBar progressBar;
    final TextView retryView;

    RetryClickListener(FriendSelectAdapter adapter, int position, ProgressBar progressBar, TextView retryView) {
        this.adapter = adapter;
        this.position = position;
        this.progressBar = progressBar;
        this.retryView = retryView;
    }

    @Override
    public void onClick(View v) {

        // The views are toggled only after the callback returns, so a callback that throws leaves
        // the retry text visible.
        if (NetworkUtil.isNetworkAvailable()) {
            adapter.listener.onChannelDeleted(position);
            progressBar.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
        }
    }
}
