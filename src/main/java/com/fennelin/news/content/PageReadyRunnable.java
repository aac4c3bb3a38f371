/*
 * Posted 300 ms after a page finishes loading; it tells the fragment's callback that the content
 * page is ready.
 */
package com.fennelin.news.content;

// 通知页面加载完毕
class PageReadyRunnable implements Runnable {
    final ContentWebViewClient client;

    PageReadyRunnable(ContentWebViewClient c) {
        client = c;
    }

    @Override
    public void run() {
        client.client.callback.onPageReady();
    }
}
