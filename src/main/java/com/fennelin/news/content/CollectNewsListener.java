/*
 * Volley success callback for collection news: a null reply or a status other than 1 falls back to
 * the local store; otherwise the converted page joins serverNewsList and goes to saveToLocal.
 */
package com.fennelin.news.content;

import android.util.Log;

import com.android.volley.Response.Listener;
import com.fennelin.news.bean.CollectionList;
import com.fennelin.news.bean.NewsInfoBean;

import java.util.ArrayList;

class CollectNewsListener implements Listener<CollectionList> {
    final CollectNewsFragment fragment;
    final int loadType;

    CollectNewsListener(CollectNewsFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onResponse(CollectionList response) {
        if (response == null) {
            fragment.reloadFromStore();
        } else {
            if (response.status == 1) {
                Log.d("", "");
                ArrayList<NewsInfoBean> collection = fragment.convertToNewsInfo(response.collection);
                // An empty next page marks the end and returns early, so nothing is saved and the
                // list is not redrawn.
                if (loadType == 2) {
                    if (collection.isEmpty()) {
                        fragment.reachedEnd = true;
                        fragment.loading = false;
                        return;
                    }
                } else if (loadType == 1) {
                    // A pull-to-refresh starts the cursor list over; a first load (0) appends to
                    // it.
                    fragment.serverNewsList.clear();
                }
                fragment.serverNewsList.addAll(collection);
                fragment.saveToLocal(collection);
            } else {
                fragment.reloadFromStore();
            }
        }
        // Reached on every path except the early return, which clears the flag itself.
        fragment.loading = false;
    }
}
