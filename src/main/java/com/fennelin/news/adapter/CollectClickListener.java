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
        // The inverted collect flag is written first; the fragment then flips the item's flag and
        // updates the server and the collect table.
        NewsDbUtils.updateCollectStatus(owner.newsList.get(position).getNid(),
                !owner.newsList.get(position).isCollect());
        owner.fragment.toggleCollect(position);
    }
}
