/*
 * Completes SaveNewsTask on the handler's thread: the message carries the whole stored collection,
 * which replaces newsList; it then ends the refresh and loading indicators and updates the empty
 * view and pull mode.
 */
package com.fennelin.news.content;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.fennelin.news.bean.NewsInfoBean;

import java.util.ArrayList;

class CollectNewsHandler extends Handler {
    final CollectNewsFragment fragment;
    final ArrayList newsList;

    CollectNewsHandler(CollectNewsFragment fragment, ArrayList newsList) {
        this.fragment = fragment;
        this.newsList = newsList;
    }

    @Override
    public void handleMessage(Message msg) {
        ArrayList<NewsInfoBean> newsList = (ArrayList<NewsInfoBean>) msg.obj;
        fragment.newsList.clear();
        fragment.newsList.addAll(newsList);
        fragment.adapter.notifyDataSetChanged();
        fragment.pullToRefreshListView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        fragment.updateViewState();
        // Empties the page list that was just saved; serverNewsList keeps its items because addAll
        // copied the references into it.
        this.newsList.clear();
        Log.d("", "save collection success");
    }
}
