/*
 * Completes SavePicTask on the handler's thread: the message carries every stored picture, which
 * replaces picList; it then ends the refresh and loading indicators and updates the empty view and
 * pull mode.
 */
package com.fennelin.news.content;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.fennelin.news.bean.CollectPicListBean.CollectPicBean;

import java.util.ArrayList;

class CollectPicHandler extends Handler {
    final CollectPicFragment fragment;
    final ArrayList picList;

    CollectPicHandler(CollectPicFragment fragment, ArrayList picList) {
        this.fragment = fragment;
        this.picList = picList;
    }

    @Override
    public void handleMessage(Message msg) {
        ArrayList<CollectPicBean> collection = (ArrayList<CollectPicBean>) msg.obj;
        fragment.picList.clear();
        fragment.picList.addAll(collection);
        fragment.adapter.notifyDataSetChanged();
        fragment.pullToRefreshListView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        fragment.updateViewState();
        // Empties the page list that was just saved; cloudPicList keeps its items because addAll
        // copied the references into it.
        picList.clear();
        Log.d("", "save collection success");
    }
}
