/*
 * Redraws the waterfall from a list of cached items held with a WaterfallCacheLoader. It then
 * always starts a fresh load with mode 1.
 */
package com.fennelin.news.activity;

import android.view.View;

import java.util.LinkedList;

class WaterfallRefreshRunnable implements Runnable {

    @Override
    public void run() {
        // Only a non-empty list redraws the adapter, makes emptyLayout INVISIBLE and shows
        // refreshLayoutAlt. A null or empty list goes straight to loadPics(1).
        if (items != null && items.size() > 0) {
            holder.activity.adapter.notifyDataSetChanged();// 通知listview更新
            if (holder.activity.emptyLayout != null) {
                holder.activity.emptyLayout.setVisibility(View.INVISIBLE);
            }
            if (holder.activity.refreshLayoutAlt != null) {
                holder.activity.refreshLayoutAlt.setVisibility(View.VISIBLE);
            }
        }
        holder.activity.loadPics(1);
    }

    final WaterfallCacheLoader holder;
    final LinkedList items;

    WaterfallRefreshRunnable(WaterfallCacheLoader caches,
            LinkedList arraylist) {
        holder = caches;
        items = arraylist;
    }
}
