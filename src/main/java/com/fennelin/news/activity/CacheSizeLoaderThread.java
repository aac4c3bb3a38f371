/*
 * Reads the analytics cache size off the main thread and posts a CacheSizeUpdater with the result
 * through runOnUiThread, since views may only change on the UI thread.
 */
package com.fennelin.news.activity;

class CacheSizeLoaderThread extends Thread {

    final SettingActivity activity;
    CacheSizeLoaderThread(SettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        String cacheSize = activity.analytics.getCacheSize();
        activity.runOnUiThread(new CacheSizeUpdater(this, cacheSize));
    }
}
