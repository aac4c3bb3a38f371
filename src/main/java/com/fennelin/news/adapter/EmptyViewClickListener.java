/*
 * Listener that FriendFeedAdapter attaches to each whole feed row; it keeps a reference to that
 * adapter.
 */
package com.fennelin.news.adapter;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener {
    final FriendFeedAdapter adapter;

    EmptyViewClickListener(FriendFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
