/*
 * Flips a news item's stored collect flag, keyed by nid, then reports the position to the item
 * listener. The item's in-memory isCollect is not changed here.
 */
package com.fennelin.news.adapter;

import android.view.View;

import com.fennelin.news.util.NewsDbUtils;

class CollectClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final int position;

    CollectClickListener(NewsListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NewsDbUtils.updateCollectStatus(owner.newsList.get(position).getNid(),
                !owner.newsList.get(position).isCollect());
        owner.itemListener.onCollectToggled(position);
    }
}
