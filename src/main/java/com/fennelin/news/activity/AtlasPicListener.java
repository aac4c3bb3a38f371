/*
 * Volley success callback that merges a fetched picture set into AtlasActivity's currentPic and
 * rebinds the pager adapter to it.
 */
package com.fennelin.news.activity;

import com.android.volley.Response;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.Pic;

class AtlasPicListener implements Response.Listener<Pic> {
    final AtlasActivity activity;

    AtlasPicListener(AtlasActivity AtlasActivity) {
        activity = AtlasActivity;
    }

    @Override
    public void onResponse(Pic response) {
        // A response is ignored unless it is non-null, has status 1 and carries a picture list.
        // Only the list and base URL are copied, so currentPic keeps its own isGood flag for the
        // check below.
        if (response != null && response.status == 1 && response.subjectPicList != null) {
            activity.currentPic.subjectPicList = response.subjectPicList;
            activity.currentPic.baseurl = response.baseurl;
            activity.pagerAdapter.setPic(activity.currentPic);

            // An already liked picture shows the decrease button. The night variant is used when
            // isNightMode is true.
            if (activity.currentPic.isGood == true) {
                activity.likeButton.setImageResource(!NewsApplication.isNightMode ? R.drawable.btn_live_decrease_selector
                        : R.drawable.btn_live_decrease_selector_night);
            }
        }
    }
}
