/*
 * Volley success callback for collected pictures: a null reply or a status other than 1 falls back
 * to the local store; otherwise the page is appended to cloudPicList and saved with saveToLocal.
 */
package com.fennelin.news.content;

import com.android.volley.Response.Listener;
import com.fennelin.news.bean.CollectPicListBean;
import com.fennelin.news.bean.CollectPicListBean.CollectPicBean;

import java.util.ArrayList;

class CollectPicListener implements Listener<CollectPicListBean> {
    final CollectPicFragment fragment;
    final int loadType;

    CollectPicListener(CollectPicFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onResponse(CollectPicListBean response) {
        if (response == null) {
            fragment.reloadFromStore();
        } else {
            if (response.status == 1) {
                ArrayList<CollectPicBean> collection = response.collection;
                if (loadType == 2) {
                    // A short page ends paging but is still appended and saved, e.g. 7 items set
                    // reachedEnd, while exactly 10 leave paging on, and an empty page after that
                    // ends it then.
                    if (collection.size() < 10) {
                        fragment.reachedEnd = true;
                    }
                } else if (loadType == 1) {
                    // A pull-to-refresh starts the cursor list over; a first load (0) appends to
                    // it.
                    fragment.cloudPicList.clear();
                }
                fragment.cloudPicList.addAll(collection);
                fragment.saveToLocal(collection);
            } else {
                fragment.reloadFromStore();
            }
        }
        fragment.loading = false;
    }
}
