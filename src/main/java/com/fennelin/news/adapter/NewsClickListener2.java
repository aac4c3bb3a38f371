/*
 * Opens the share dialog for the news item at this position through NewsListAdapter's static
 * openShareDialog, reading the item at click time.
 */
package com.fennelin.news.adapter;

import android.view.View;

class NewsClickListener2 implements View.OnClickListener {
    final NewsListAdapter owner;
    final int position;

    NewsClickListener2(NewsListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NewsListAdapter.openShareDialog(owner, owner.newsList.get(position));
    }
}
