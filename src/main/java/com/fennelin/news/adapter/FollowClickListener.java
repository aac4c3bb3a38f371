/*
 * Passes a follow-button click to the adapter's FollowListener, using the row position captured
 * when the row was bound.
 */
package com.fennelin.news.adapter;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final SinaUserAdapter adapter;
    final int position;

    FollowClickListener(SinaUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onFollowClicked(position);
    }
}
