/*
 * Confirm-button handler for deleting a collected news item: it cancels the collection through
 * CollectionApi, removes the item from CollectDao, and removes the row from the fragment's list.
 * It then posts a collect-status message through SingletonHolder's helper and updates the news row
 * through NewsDbUtils.
 */
package com.fennelin.news.content;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;

import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.comment.DialogButtonListener;
import com.fennelin.news.util.CollectionApi;
import com.fennelin.news.util.NewsDbUtils;
import com.fennelin.news.util.ToastUtils;

class DeleteNewsListener implements DialogButtonListener {
    final CollectNewsFragment fragment;
    final NewsInfoBean newsItem;
    final int position;

    DeleteNewsListener(CollectNewsFragment fragment, NewsInfoBean newsItem, int position) {
        this.fragment = fragment;
        this.newsItem = newsItem;
        this.position = position;
    }

    @Override
    public void onButtonClick(Dialog dialog, int button) {//删除收藏
        CollectionApi.cancelCollection(newsItem.getNid(), String.valueOf(newsItem.getDb()), newsItem.getNews_type());
        fragment.collectionStore.removeCollect(newsItem.getNid());
        dialog.dismiss();
        // Removes by the index captured at long-press time, so newsList must not have been
        // refilled or reordered while the dialog was open.
        fragment.newsList.remove(position);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateViewState();
        ToastUtils.showToast("删除收藏成功");

        // The message carries the nid with collect and like both false and a null channel_en.
        Bundle bundle = new Bundle();
        bundle.putString("", newsItem.getNid());
        bundle.putString("channel_en", null);
        bundle.putBoolean("collect", false);
        bundle.putBoolean("like", false);

        Message msg = new Message();
        msg.what = 10002;
        msg.setData(bundle);
        SingletonHolder.getHelper().post(msg);
        NewsDbUtils.updateCollectStatus(newsItem.getNid(), false);
    }
}
