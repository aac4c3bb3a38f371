/*
 * Reads cached waterfall items for the activity's picture type and adds them to the adapter,
 * setting hasData when any exist. It then hands the list to WaterfallRefreshRunnable on the UI
 * thread.
 */
package com.fennelin.news.activity;

import android.util.Log;

import com.fennelin.news.bean.WaterfallBean;

import java.util.LinkedList;

class WaterfallCacheLoader implements Runnable {

    final TestPicWaterfallActivity activity;
    WaterfallCacheLoader(TestPicWaterfallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LinkedList<WaterfallBean> old = (LinkedList<WaterfallBean>) activity.cacheManager
                .readCache(activity.picType);

        if (old != null && old.size() > 0) {
            activity.hasData = true;
        }

        if (old != null && old.size() > 0) {
            Log.i("qq", "瀑布流Cache数据");
            activity.adapter.items.addAll(old);
        }

        // Posted even when the cache is null or empty, so the UI step always runs.
        activity.runOnUiThread(new WaterfallRefreshRunnable(this, old));
    }
}
