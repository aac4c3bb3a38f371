package com.fennelin.news.content;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Background body of the picture list's saveToLocal: it saves the page through CollectPicDao, then
 * reads every stored picture back and sends the list to the handler.
 */
class SavePicTask implements Runnable {
    final CollectPicFragment fragment;
    final ArrayList picList;
    final Handler handler;

    SavePicTask(CollectPicFragment fragment, ArrayList picList, Handler handler) {
        this.fragment = fragment;
        this.picList = picList;
        this.handler = handler;
    }

    @Override
    public void run() {
        fragment.collectionStore.saveCollectPics(picList);
        Message msg = handler.obtainMessage(0);
        // Reading after writing makes the message hold older and newly saved pictures together,
        // not just this page.
        msg.obj = fragment.collectionStore.getCollectPics();
        msg.sendToTarget();
    }
}
