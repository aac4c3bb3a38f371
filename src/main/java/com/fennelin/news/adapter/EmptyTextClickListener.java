package com.fennelin.news.adapter;

import android.view.View;

/**
 * Click handler with an empty body, used for the more-comments link.
 */
class EmptyTextClickListener implements View.OnClickListener {
    final FriendFeedAdapter adapter;

    EmptyTextClickListener(FriendFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
