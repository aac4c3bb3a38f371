/*
 * On a Volley request error, removes the activity's loading indicator and shows its empty view in
 * its place, whatever the error was.
 */
package com.fennelin.news.activity;

class PicErrorListener implements com.android.volley.Response.ErrorListener {
    final AtlasActivity activity;

    PicErrorListener(AtlasActivity atlasActivity) {
        this.activity = atlasActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        activity.hideLoading();
        activity.showEmptyView();
    }
}
