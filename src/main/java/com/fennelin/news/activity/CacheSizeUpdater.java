/*
 * Runs on the UI thread with a size string read by CacheSizeLoaderThread and writes it, after a
 * fixed label, into the activity's cache size view.
 */
package com.fennelin.news.activity;

class CacheSizeUpdater implements Runnable {

    final CacheSizeLoaderThread parent;
    final String cacheSize;
    CacheSizeUpdater(CacheSizeLoaderThread parent, String cacheSize) {
        this.parent = parent;
        this.cacheSize = cacheSize;
    }


    @Override
    public void run() {
        parent.activity.cacheSizeView.setText("当前缓存:"+cacheSize);
    }
}
