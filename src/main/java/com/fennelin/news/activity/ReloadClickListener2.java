/*
 * On click, swaps the empty view for the loading indicator and asks the activity to request the
 * gallery data again for the same news id.
 */
package com.fennelin.news.activity;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
    final AtlasActivity activity;

    ReloadClickListener2(AtlasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading();
        activity.hideEmptyView();
        activity.requestGalleryData(this.activity.newsInfo.getNid());
    }
}
