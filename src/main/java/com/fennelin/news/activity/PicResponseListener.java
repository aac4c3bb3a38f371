/*
 * Applies a Pic delivered by Volley to AtlasActivity, replacing the loading and empty views with
 * the gallery. A null Pic, or one whose status is not 1, is ignored and leaves the screen as it
 * was.
 */
package com.fennelin.news.activity;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.Pic;

class PicResponseListener implements com.android.volley.Response.Listener<Pic> {
    final AtlasActivity activity;

    PicResponseListener(AtlasActivity atlasActivity) {
        this.activity = atlasActivity;
    }

    @Override
    public void onResponse(Pic pic) {
        if (pic != null && pic.status == 1) {
            activity.hideEmptyView();
            activity.hideLoading();
            // currentPic is assigned first because the pager adapter is handed that field a few
            // steps later.
            activity.currentPic = pic;
            activity.saveToLocal(pic, activity.newsInfo.getNid());
            activity.applyPicData();
            activity.pagerAdapter.setPic(activity.currentPic);
            activity.updateIndicator();
            activity.updateCollectIcon(NewsApplication.isNightMode);
            // Recommended pictures are requested only while isSecond is false.
            if (!this.activity.isSecond) {
                activity.requestRecommendPics(activity.newsInfo.getNid());
            }
            activity.updateCommentBadge(pic.commentSize, NewsApplication.isNightMode);
            // The badge always gets the count, but the text is set only for a positive count.
            if (pic.commentSize > 0) {
                activity.commentCountText.setText("" + pic.commentSize);
            }
        }
    }
}
