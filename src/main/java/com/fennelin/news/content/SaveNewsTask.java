package com.fennelin.news.content;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Background body of the news list's saveToLocal: it adds the page to CollectDao, then reads the
 * whole stored collection back and sends it to the handler.
 */
class SaveNewsTask implements Runnable {
    final CollectNewsFragment fragment;
    final ArrayList newsList;
    final Handler handler;

    SaveNewsTask(CollectNewsFragment fragment, ArrayList newsList, Handler handler) {
        this.fragment = fragment;
        this.newsList = newsList;
        this.handler = handler;
    }

    @Override
    public void run() {
        fragment.collectionStore.addCollects(newsList);
        Message msg = handler.obtainMessage(0);
        // Reading after writing makes the message hold older and newly saved items together, not
        // just this page.
        msg.obj = fragment.collectionStore.getCollects();
        msg.sendToTarget();
    }
}
