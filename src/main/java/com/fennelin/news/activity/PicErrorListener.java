package com.fennelin.news.activity;

class PicErrorListener implements com.android.volley.w {
    final AtlasActivity activity;

    PicErrorListener(AtlasActivity atlasActivity) {
        this.activity = atlasActivity;
    }

    /**
     * Any error leaves the empty view up, and ReloadClickListener2 reverses this to retry.
     */
    @Override
    public void a(com.android.volley.ac volleyError) {
        activity.hideLoading();
        activity.showEmptyView();
    }
}
