/*
 * Forwards a tap on a news row's action view to the item listener, using the position fixed when
 * this listener was built.
 */
package com.fennelin.news.adapter;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final int position;
    ItemActionClickListener(NewsListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.itemListener.onItemAction(position);
    }
}
